package androidx.activity;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

import ads.AdManager;
import app.reward.ui.AppUtils;
import app.screens.SpinAdListener;

/**
 * action selects what run does and target is what it acts on. 22: five seconds after the spin
 * started loading an ad, it is shown if ready (the activity, as the ad's listener, then claims the
 * spin), else the spin is claimed when ads may be skipped, else the round ends as ad_not_available.
 */
public final class SpinAdTimeout implements Runnable {
    public final int action;
    public final Object target;

    public SpinAdTimeout(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 22:
                SpinActivity activity = ((SpinAdListener) target).activity;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                AdManager adManager = App.interstitialAds;
                if (adManager.isLoaded) {
                    adManager.show(activity.context);
                } else if (App.settings.canSkipAd()) {
                    activity.onFinished();
                } else {
                    AppUtils.showMessage(activity.context, "error", activity.getString(R.string.ad_not_available));
                    activity.resetRound();
                }
                return;
        }
    }
}
