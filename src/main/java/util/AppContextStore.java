package util;

import android.content.Context;

/** Holds the application context for code that has no other way to reach one. */
public final class AppContextStore {
    public static AppContextStore instance;
    public final Context context;

    public AppContextStore(Context context) {
        this.context = context;
    }
}
