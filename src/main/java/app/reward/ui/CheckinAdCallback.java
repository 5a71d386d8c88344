package app.reward.ui;

import android.os.Handler;
import android.os.Looper;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;

import ads.AdManager;
import listeners.AdCallback;

/**
 * Checkin-specific AdCallback implementation.
 *
 * Behavior:
 *  - onWatchAd(): shows a cached ad immediately. If none is ready, loads one and
 *                 tries to show it after 5 seconds.
 *  - onClose(): warns that no reward was granted.
 */
public final class CheckinAdCallback implements AdCallback {

    public final CheckinController checkin;

    public CheckinAdCallback(CheckinController checkin) {
        this.checkin = checkin;
    }

    @Override
    public void onWatchAd() {
        // With an ad cached it is shown at once. Otherwise one attempt is made to load and then
        // show it.
        AdManager adManager = App.adManager;
        if (adManager.adLoaded) {
            // Ad already cached — show immediately
            adManager.showAd(checkin.activity);
        } else {
            // Load ad, then try to show it after 5 seconds
            adManager.loadAd();
            checkin.loadingDialog.show();
            // Uses the main looper so the delayed check touches dialogs on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                if (checkin.isActivityGone()) return;
                if (checkin.loadingDialog.isShowing()) checkin.loadingDialog.dismiss();
                // If no ad has loaded after 5 seconds, nothing is shown, and the user has to tap
                // again.
                if (App.adManager.adLoaded) App.adManager.showAd(checkin.activity);
            }, 5000);
        }
    }

    @Override
    public void onClose() {
        // No reward granted
        AppUtils.showMessage(checkin.activity, "warning", checkin.activity.getString(R.string.no_reward_granted));
    }
}
