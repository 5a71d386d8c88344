/*
 * Handles the scratch screen's watch-ad prompt. Confirm shows the shared interstitial when it is
 * loaded. Otherwise it shows loading, starts a load, registers a listener and a fallback on the
 * shared ad manager, and posts a check 5 seconds later. Close warns that no reward was granted and
 * resets the round.
 */
package app.screens;

import android.os.Handler;

import com.applovin.impl.ScratchAdFallback;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;

import ads.AdManager;
import app.reward.ui.AppUtils;
import dialogs.AdCallback;

public final class ScratchAdListener implements AdCallback {
    public final ScratchActivity activity;

    public ScratchAdListener(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        if (App.interstitialAds.isLoaded) {
            App.interstitialAds.show(activity.context);
            return;
        }

        // Fallback: ad not ready
        activity.loadingDialog.show();
        App.interstitialAds.load();

        com.applovin.impl.mediation.s_2 onWatched = new com.applovin.impl.mediation.s_2(activity);
        ScratchAdFallback onFailed = new ScratchAdFallback(activity, 17);

        AdManager ad = App.interstitialAds;
        ad.pendingListener = onWatched;
        // Unlike the quiz path, hasFallback is set and a fallback object is attached.
        ad.hasFallback = true;
        ad.fallback = onFailed;

        new Handler().postDelayed(new androidx.activity.r_2(this, 15), 5000L);
    }

    @Override
    public void onClose() {
        AppUtils.showMessage(activity.context, "warning", activity.getString(R.string.no_reward_granted));
        activity.resetRound();
    }
}
