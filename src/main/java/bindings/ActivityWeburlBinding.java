/*
 * Groups the views of activity_weburl that a caller has already found. Unlike the inflating
 * bindings, it looks nothing up itself, so each argument must come from the same inflated tree and
 * stays fixed once stored.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import layouts.NoResultBinding;

/** activity_weburl: views looked up by WeburlActivity. */
public final class ActivityWeburlBinding {
    public final RelativeLayout root;
    public final RelativeLayout banner;
    public final RelativeLayout back;
    public final NoResultBinding noResult;
    public final RecyclerView recyclerview;
    public final LinearLayout shimmerViewContainer;
    public final TextView toolbar;

    /**
     * Arguments are stored as given, in this order, and none is checked for null.
     */
    public ActivityWeburlBinding(RelativeLayout root, RelativeLayout banner, RelativeLayout back, NoResultBinding noResult,
                                 RecyclerView recyclerview, LinearLayout shimmerViewContainer, TextView toolbar) {
        this.root = root;
        this.banner = banner;
        this.back = back;
        this.noResult = noResult;
        this.recyclerview = recyclerview;
        this.shimmerViewContainer = shimmerViewContainer;
        this.toolbar = toolbar;
    }
}
