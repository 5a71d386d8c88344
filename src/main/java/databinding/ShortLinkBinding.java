/*
 * Plain holder for the short-link screen's views, filled only through its constructor. root and
 * back are both RelativeLayout, and the four trailing TextViews share a type, so the compiler
 * cannot catch a swapped argument.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** activity_short_link: views looked up by ShortLinkActivity. */
public final class ShortLinkBinding {
    public final RelativeLayout root;
    public final RelativeLayout back;
    public final FrameLayout bottomBar;
    public final AppCompatButton btnStart;
    /**
     * A circular progress indicator, unlike the other views, which are plain layouts, a button and
     * text.
     */
    public final CircularProgressIndicator ringToday;
    public final TextView tvLeft;
    public final TextView tvNote;
    public final TextView tvReward;
    public final TextView tvRing;

    /**
     * Parameters after root follow the alphabetical order of the field names, and the caller must
     * pass them in that order.
     */
    public ShortLinkBinding(RelativeLayout root, RelativeLayout back, FrameLayout bottomBar, AppCompatButton btnStart,
                            CircularProgressIndicator ringToday, TextView tvLeft, TextView tvNote, TextView tvReward,
                            TextView tvRing) {
        this.root = root;
        this.back = back;
        this.bottomBar = bottomBar;
        this.btnStart = btnStart;
        this.ringToday = ringToday;
        this.tvLeft = tvLeft;
        this.tvNote = tvNote;
        this.tvReward = tvReward;
        this.tvRing = tvRing;
    }
}
