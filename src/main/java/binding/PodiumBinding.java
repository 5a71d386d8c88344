/*
 * Finds the nine child views of one podium slot by id inside the given root, once, when it is
 * bound, and keeps them with the root in final fields.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradarix.rewardapp.R;

/** One podium slot (layout podium, included three times). */
public final class PodiumBinding {
    public final View root;
    public final View pedestal;
    public final View ring;
    public final ImageView icon;
    public final TextView tvRank;
    public final TextView tvPrize;
    public final TextView tvAccount;
    public final TextView tvMethod;
    public final View firstPlaceIcon;
    public final View youBadge;

    /**
     * findViewById returns null for an id missing from this root, so a missing view shows up later
     * as a null field rather than failing here.
     */
    private PodiumBinding(View root) {
        this.root = root;
        this.pedestal = root.findViewById(R.id.pedestal);
        this.ring = root.findViewById(R.id.ring);
        this.icon = root.findViewById(R.id.icon);
        this.tvRank = root.findViewById(R.id.tv_rank);
        this.tvPrize = root.findViewById(R.id.tv_prize);
        this.tvAccount = root.findViewById(R.id.tv_account);
        this.tvMethod = root.findViewById(R.id.tv_method);
        this.firstPlaceIcon = root.findViewById(R.id.first_place_icon);
        this.youBadge = root.findViewById(R.id.you_badge);
    }

    /**
     * The only way to get an instance, since the constructor is private; each call searches the
     * root again and returns a new object.
     */
    public static PodiumBinding bind(View root) {
        return new PodiumBinding(root);
    }
}
