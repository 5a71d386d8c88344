/*
 * Holds one day slot's container with its day and reward labels, all passed in by the creator. No
 * lookup or check happens here.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/** One day slot of the check-in strip (item_checkin_day). */
public final class DayViewHolder {
    public final LinearLayout root;
    public final TextView tvDay;
    public final TextView tvReward;

    public DayViewHolder(LinearLayout root, TextView tvDay, TextView tvReward) {
        this.root = root;
        this.tvDay = tvDay;
        this.tvReward = tvReward;
    }
}
