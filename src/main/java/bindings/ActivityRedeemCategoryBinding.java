/*
 * Inflates activity_redeem_category and finds its progress bar, list, empty-state include and
 * quick cash-out view once, storing them in final fields. The constructor is private, so inflate
 * is the only way to build one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.R;

import layouts.NoResultBinding;

public final class ActivityRedeemCategoryBinding {
    public final View root;
    public final View progressBar;
    public final RecyclerView recyclerView;
    public final NoResultBinding emptyLayout;
    public final View quickCashout;

    private ActivityRedeemCategoryBinding(View root) {
        this.root = root;
        this.progressBar = root.findViewById(R.id.progressBar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        // The included empty layout gets its own binding, so its inner views are reached through
        // emptyLayout.
        this.emptyLayout = NoResultBinding.bind(root.findViewById(R.id.emptyLayout));
        this.quickCashout = root.findViewById(R.id.quick_cashout);
    }

    public static ActivityRedeemCategoryBinding inflate(LayoutInflater inflater) {
        return new ActivityRedeemCategoryBinding(inflater.inflate(R.layout.activity_redeem_category, null, false));
    }
}
