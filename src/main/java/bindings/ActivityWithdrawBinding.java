/*
 * Groups views of activity_withdraw that the caller has already found, including the gate banner
 * include, under the names the withdraw screen uses. Nothing is looked up here, so every argument
 * must come from one inflated tree.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import layouts.NoResultBinding;
import layouts.WithdrawGateBannerBinding;

/** activity_withdraw: progressBar is the shimmer placeholder, emptyLayout the no_result include. */
public final class ActivityWithdrawBinding {
    public final RelativeLayout root;
    public final RelativeLayout banner;
    public final RelativeLayout back;
    public final NoResultBinding emptyLayout;
    public final RecyclerView recyclerView;
    public final View progressBar;
    public final TextView toolbar;
    public final WithdrawGateBannerBinding withdrawGateBanner;

    public ActivityWithdrawBinding(RelativeLayout root, RelativeLayout banner, RelativeLayout back, NoResultBinding noResult,
                                   RecyclerView recyclerView, LinearLayout shimmer, TextView toolbar, WithdrawGateBannerBinding gateBanner) {
        this.root = root;
        this.banner = banner;
        this.back = back;
        // The no_result include comes in as noResult but is kept as emptyLayout.
        this.emptyLayout = noResult;
        this.recyclerView = recyclerView;
        // The shimmer container is kept only as a View, so callers can show or hide it without
        // knowing its layout type.
        this.progressBar = shimmer;
        this.toolbar = toolbar;
        this.withdrawGateBanner = gateBanner;
    }
}
