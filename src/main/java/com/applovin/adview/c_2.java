/*
 * Dispatches on an integer action id to one of fourteen handlers, casting the stored target to the
 * type that handler expects. Ids 0 to 11 forward the target to static methods of other classes. Id
 * 12 and every other id run app-level ad display flows for PlayTimeActivity and YTVideoActivity,
 * which share the interstitial AdManager held in App. The target's runtime type must match its id,
 * or the cast throws ClassCastException when run.
 */
package com.applovin.adview;

import android.webkit.WebView;
import android.widget.Toast;

import com.applovin.impl.d0_2;
import com.applovin.impl.s3_2;
import com.applovin.impl.v1_2;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.PlayTimeActivity;
import com.bradarix.rewardapp.ui.activity.YTVideoActivity;
import com.inmobi.media.Y1;
import com.ironsource.cl;
import com.ironsource.fd;
import com.ironsource.hs;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.ur;
import com.ironsource.y_2;
import com.ironsource.zk;

import ads.AdManager;
import app.reward.ui.AppUtils;

// Runs the callback selected by the action id on the target object
public final class c_2 implements Runnable {
    /**
     * Chooses the switch branch in run; any value outside 0 to 12 falls to the default branch.
     */
    public final int action;
    /**
     * Single argument for the handler, whose runtime type is fixed by action.
     */
    public final Object target;
    public c_2(Object target, int actionId) {
        this.action = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(action) {
            case 0: {
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity)target);
                return;
            }
            case 1: {
                d0_2.i((d0_2)target);
                return;
            }
            case 2: {
                s3_2.a((s3_2)target);
                return;
            }
            case 3: {
                v1_2.D((v1_2)target);
                return;
            }
            case 4: {
                cl.q((cl)target);
                return;
            }
            case 5: {
                fd.K((fd)target);
                return;
            }
            case 6: {
                ur.c((hs)target);
                return;
            }
            case 7: {
                y_2.g((y_2)target);
                return;
            }
            case 8: {
                zk.o((zk)target);
                return;
            }
            case 9: {
                    com.unity3d.services.ads.gmascar.managers.BiddingBaseManager.c((com.unity3d.services.ads.gmascar.managers.BiddingBaseManager)target);
                return;
            }

            case 10: {
                Y1.a((WebView)target);
                return;
            }
            case 11: {
                    com.ironsource.mediationsdk.testSuite.TestSuiteActivity.c((TestSuiteActivity)target);
                return;
            }
            case 12: {
                PlayTimeActivity activity = ((PlayTimeActivity)target);
                // beforeShowAd runs before the loaded check, so it happens whether or not an ad is
                // shown.
                activity.beforeShowAd();
                // App.interstitialAds is assigned in App.onCreate; this branch relies on that
                // having run, or adManager is null.
                AdManager adManager = App.interstitialAds;
                if (adManager.isLoaded) {
                    adManager.show(activity);
                } else {
                    AppUtils.showMessage(activity, "error", activity.getString(R.string.ad_not_available));
                    // Clearing adRequested after the failure message lets the activity request an
                    // ad again.
                    activity.adRequested = false;
                }
                return;
            }
            // Every id not matched above, such as 13 or -1, lands here and expects a
            // YTVideoActivity target.
            default: {
                YTVideoActivity activity = ((YTVideoActivity)target);
                // The loading dialog is dismissed first, so it closes on both outcomes.
                activity.loadingDialog.dismiss();
                AdManager adManager = App.interstitialAds;
                if (adManager.isLoaded) {
                    adManager.show(activity);
                }else {
                    // With no ad loaded, the settings decide whether the reward is requested
                    // without the ad or the user only sees a short toast.
                    if (App.settings.canSkipAd()) {
                        activity.requestReward();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.ad_not_available), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
