/*
 * Holds the intro screen's root layout, bottom bar and skip text, passed in through the
 * constructor and exposed as final fields for callers to read.
 */
package layouts;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of R.layout.activity_intro. */
public final class IntroBinding {
    public final ConstraintLayout root;
    public final FrameLayout bottomBar;
    public final TextView skip;

    public IntroBinding(ConstraintLayout root, FrameLayout bottomBar, TextView skip) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.skip = skip;
    }
}
