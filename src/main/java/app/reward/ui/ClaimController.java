/*
 * The constructor finds the claim section's views, builds a loading dialog and an API client,
 * wires the button to claim() and then calls load() at once. load() asks the server for the stored
 * user's reward status and, on a 201 answer, fills balance, threshold and reward range, hides the
 * section when the reward is already claimed and sets the button's enabled state. claim() reads
 * the claimed flag that load() sets, shows the loading dialog and hands the claim call to
 * ClaimCallback together with this controller. Both calls take the user id from App.settings.
 */
package app.reward.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.RewardEligibility;

import api.ApiService;
import api.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import views.ViewFinder;

/** The home claim section: shows the reward eligibility and claims it with ClaimCallback. */
public final class ClaimController {

    public interface Listener {
        void onClaimed(long balance);
    }

    /** The claim section and the views inside it (layout_claim). */
    public static final class Views {
        public final View claimSection;
        public final TextView balance;
        public final TextView threshold;
        public final TextView range;
        public final View claimButton;

        /**
         * Every lookup is made inside claimSection, so these ids must belong to that layout; the
         * casts throw if the found views are not TextViews.
         */
        Views(View claimSection) {
            this.claimSection = claimSection;
            this.balance = (TextView) ViewFinder.find(R.id.claim_balance, claimSection);
            this.threshold = (TextView) ViewFinder.find(R.id.claim_threshold, claimSection);
            this.range = (TextView) ViewFinder.find(R.id.claim_range, claimSection);
            this.claimButton = ViewFinder.find(R.id.claim_button, claimSection);
        }
    }

    public final Activity activity;
    public final AlertDialog dialog;
    public final Listener listener;
    public final Views views;
    public final ApiService api;
    /**
     * Set from the last status answer; while it is true, claim() returns without calling the
     * server.
     */
    public boolean claimed;

    /**
     * load() runs last, after the button listener is set, so the views keep their layout values
     * until the status answer arrives.
     */
    public ClaimController(FragmentActivity activity, View claimSection, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.views = new Views(claimSection);
        this.dialog = AppUtils.createLoadingDialog(activity);
        this.api = RetrofitProvider.getRetrofit(activity).create(ApiService.class);
        views.claimButton.setOnClickListener(v -> claim());
        load();
    }

    /**
     * True once the activity is finishing or destroyed; claim() and the status response both check
     * it, so neither touches a dead activity.
     */
    public static boolean isUnavailable(ClaimController controller) {
        return controller.activity.isFinishing() || controller.activity.isDestroyed();
    }

    /**
     * Passes warning as false, so the message gets the green title and success animation;
     * DialogHelper itself skips a finishing activity.
     */
    public static void showClaimed(ClaimController controller, String message) {
        DialogHelper.showMessage(controller.activity, R.string.congratulations, message, false);
    }

    /**
     * Nothing here dismisses the loading dialog; ClaimCallback receives this controller and so can
     * reach it.
     */
    public void claim() {
        if (claimed || isUnavailable(this)) return;
        dialog.show();
        api.rewardClaim(App.settings.getUserId()).enqueue(new ClaimCallback(this));
    }

    public void load() {
        api.rewardStatus(App.settings.getUserId()).enqueue(new Callback<RewardEligibility>() {
            @Override
            public void onResponse(Call<RewardEligibility> call, Response<RewardEligibility> response) {
                RewardEligibility body = response.body();
                // A non-201 code, an empty body or a gone activity leaves every view untouched, as
                // does a failed call, whose onFailure is empty.
                if (isUnavailable(ClaimController.this) || body == null || body.getCode() != 201) return;
                // Only the value 1 counts as claimed; 0 or 2 leaves the section visible and
                // claim() allowed.
                claimed = body.getClaimed() == 1;
                // A claimed reward hides the section.
                views.claimSection.setVisibility(claimed ? View.GONE : View.VISIBLE);
                views.balance.setText(activity.getString(R.string.claim_balance, AppUtils.formatNumber(body.getBalance())));
                views.threshold.setText(activity.getString(R.string.claim_threshold, AppUtils.formatNumber(body.getThreshold())));
                // The reward min and max go into the format string unformatted, unlike balance and
                // threshold.
                views.range.setText(activity.getString(R.string.claim_range, body.getRewardMin(), body.getRewardMax()));
                // Reaching the threshold exactly is enough: balance 500 with threshold 500 enables
                // the button, balance 499 disables it.
                views.claimButton.setEnabled(body.getBalance() >= body.getThreshold());
            }

            @Override
            public void onFailure(Call<RewardEligibility> call, Throwable t) {
            }
        });
    }
}
