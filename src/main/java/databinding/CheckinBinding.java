/*
 * Looks up the check-in strip's day row, claim button and status text once under the given root.
 * The constructor is private, so bind is the only way to create one.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradarix.rewardapp.R;

/** The check-in strip (layout_checkin). */
public final class CheckinBinding {
    public final View root;
    public final LinearLayout layoutDays;
    public final View btnClaim;
    public final TextView tvStatus;

    private CheckinBinding(View root) {
        this.root = root;
        // findViewById returns null when an id is absent under root, and the field then keeps that
        // null.
        this.layoutDays = root.findViewById(R.id.layoutDays);
        this.btnClaim = root.findViewById(R.id.btnClaim);
        this.tvStatus = root.findViewById(R.id.tvStatus);
    }

    public static CheckinBinding bind(View root) {
        return new CheckinBinding(root);
    }
}
