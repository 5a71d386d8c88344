/*
 * Handles the spin screen's watch-ad prompt. Confirm shows the shared interstitial when it is
 * loaded; otherwise it starts a load, shows loading and posts a check 5 seconds later. Close warns
 * that no reward was granted and resets the round.
 */
package app.screens;

import android.os.Handler;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

import app.reward.ui.AppUtils;
import dialogs.AdCallback;

public final class SpinAdListener implements AdCallback {
    public final SpinActivity activity;

    public SpinAdListener(SpinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (App.interstitialAds.isLoaded) {
            App.interstitialAds.show(activity.context);
            return;
        }

        // Fallback: ad not ready
        App.interstitialAds.load();
        activity.loadingDialog.show();

        // Unlike the scratch and quiz paths, no pending listener or fallback is set here;
        // SpinWheelListener sets the pending listener before the prompt opens.
        new Handler().postDelayed(new androidx.activity.SpinAdTimeout(this, 22), 5000L);
    }

    @Override
    public void onClose() {
        AppUtils.showMessage(activity.context, "warning", activity.getString(R.string.no_reward_granted));
        activity.resetRound();
    }
}
