package app.util;

import androidx.core.util.Preconditions;

/** Argument checks through androidx.core.util.Preconditions. */
public final class Checks {
    public static int check(int value) {
        return Preconditions.checkArgumentNonnegative(value);
    }
}
