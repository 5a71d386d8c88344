package app.reward.ui;

import android.os.Handler;
import android.os.Looper;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;

import ads.AdManager;
import dialogs.AdCallback;

/**
 * Checkin-specific AdCallback implementation.
 *
 * Behavior:
 *  - onConfirm(): shows a cached ad immediately; its close claims the reward. If none is ready,
 *                 loads one and tries to show it after 5 seconds.
 *  - onClose(): warns that no reward was granted.
 */
public final class CheckinAdCallback implements AdCallback {

    public final CheckinController checkin;

    public CheckinAdCallback(CheckinController checkin) {
        this.checkin = checkin;
    }

    @Override
    public void onConfirm() {
        // With an ad cached it is shown at once. Otherwise one attempt is made to load and then
        // show it.
        AdManager adManager = App.interstitialAds;
        adManager.pendingListener = checkin::claimReward;
        if (adManager.isLoaded) {
            // Ad already cached — show immediately
            adManager.show(checkin.activity);
        } else {
            // Load ad, then try to show it after 5 seconds
            adManager.load();
            checkin.loadingDialog.show();
            // Uses the main looper so the delayed check touches dialogs on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.e_2(this, 19), 5000);
        }
    }

    @Override
    public void onClose() {
        // No reward granted
        AppUtils.showMessage(checkin.activity, "warning", checkin.activity.getString(R.string.no_reward_granted));
    }
}
