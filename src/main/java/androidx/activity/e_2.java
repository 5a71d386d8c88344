/*
 * Runs one deferred action chosen by an integer tag. Tags 0 to 18 each cast the stored target and
 * make one call on it. Every other tag runs the check-in ad step. That step stops if the activity
 * is gone and dismisses the loading dialog. It then shows a loaded interstitial, or claims the
 * reward when skipping is allowed, or otherwise shows a toast. The fields are final, so one
 * instance always repeats the same action.
 */
package androidx.activity;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ComputableLiveData;

import ads.AdManager;
import app.leaderboard.CategoryFragment;
import app.reward.ui.CheckinAdCallback;
import app.reward.ui.CheckinController;

import com.applovin.impl.s3_2;
import com.applovin.impl.v1_2;
import com.applovin.impl.y3_2;
import com.applovin.impl.z4_2;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.s8_2;
import com.ironsource.cl;
import com.ironsource.ir;
import com.ironsource.kl;
import com.ironsource.md;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.tr;
import com.ironsource.ur;
import com.ironsource.zk;
import com.makeopinion.cpxresearchlib.views.ExportLogActivity;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.vungle.ads.internal.omsdk.OMInjector;

/**
 * action selects what run does with target, and target must be of the type cast in that case or run
 * throws ClassCastException.
 */
public final class e_2 implements Runnable {
    public final int action;
    public final Object target;

    /**
     * The target comes first and the tag second, which is the reverse of the field order.
     */
    public e_2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns right after its call, so no case falls through to the next.
        switch (action) {
            case 0:
                ((ComponentActivity) target).onBackPressed();
                return;
            case 1:
                ((ComputableLiveData) target).invalidate();
                return;
            case 2:
                // Cases 2 through 17 pass target to a static method of the class it is cast to,
                // unless a case states otherwise.
                s3_2.e((s3_2) target);
                return;
            case 3:
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) target);
                return;
            case 4:
                v1_2.G((v1_2) target);
                return;
            case 5:
                y3_2.i((y3_2) target);
                return;
            case 6:
                z4_2.e((z4_2) target);
                return;
            case 7:
                cl.p((cl) target);
                return;
            case 8:
                kl.h((kl) target);
                return;
            case 9:
                md.i((md) target);
                return;
            case 10:
                // The target is cast to ir here but handed to a static method of tr.
                tr.d((ir) target);
                return;
            case 11:
                // The target here is the error object itself, passed to a static method of ur.
                ur.h((IronSourceError) target);
                return;
            case 12:
                zk.r((zk) target);
                return;
            case 13:
                ExportLogActivity.a((ExportLogActivity) target);
                return;
            case 14:
                ((IUnityAdsInitializationListener) target).onInitializationComplete();
                return;
            case 15:
                OMInjector.a((OMInjector) target);
                return;
            case 16:
                InMobiAudio.a((InMobiAudio) target);
                return;
            case 17:
                s8_2.a((s8_2) target);
                return;
            case 18:
                ((CategoryFragment) target).refresh();
                return;
            // Any tag outside 0 to 18 treats target as a CheckinAdCallback.
            default:
                CheckinController checkinController = ((CheckinAdCallback) target).checkin;
                // Gone is checked before the dialog is touched, so no UI call reaches a finished
                // activity.
                boolean isActivityGone = checkinController.isActivityGone();
                Activity activity = checkinController.activity;
                if (isActivityGone) {
                    return;
                }
                AlertDialog alertDialog = checkinController.loadingDialog;
                // dismiss runs only when the dialog is showing.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                AdManager adManager = App.interstitialAds;
                // When no interstitial is loaded, the settings decide between granting the reward
                // outright and refusing.
                if (adManager.isLoaded) {
                    // The ad's close claims the reward through the listener onConfirm set.
                    adManager.show(activity);
                    return;
                } else {
                    if (App.settings.canSkipAd()) {
                        // Skipping is allowed, so the reward is claimed at once without any ad.
                        checkinController.claimReward();
                        return;
                    }
                    // No ad and no skip means no reward, and the user only sees the toast.
                    Toast.makeText(activity, activity.getString(R.string.ad_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
