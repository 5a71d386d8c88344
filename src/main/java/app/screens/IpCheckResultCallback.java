package app.screens;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.IpRiskResult;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.PlayTimeActivity;
import com.bradarix.rewardapp.ui.activity.ShortLinkActivity;
import com.bradarix.rewardapp.ui.activity.YTVideoActivity;

import app.reward.ui.AppConfig;
import app.reward.ui.AppUtils;
import app.reward.ui.DialogHelper;
import app.reward.ui.IpRiskDialog;
import dialogs.AdCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * type 2: the IP check of a ShortLinkActivity. Otherwise the answer of an offer credit for an
 * Activity (type 1 also finishes it), and for type 1 the bonus dialog of a PlayTimeActivity.
 */
public final class IpCheckResultCallback implements Callback, AdCallback {
    final int type;
    final Object target;

    public IpCheckResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (type == 2) {
            // Only a 201 answer gets the detailed risk dialog; every other outcome the generic one.
            Object body = response.isSuccessful() ? response.body() : null;
            showRisk(body instanceof IpRiskResult && ((IpRiskResult) body).getCode() == 201 ? (IpRiskResult) body : null);
            return;
        }
        Activity activity = (Activity) target;
        SpinStatusResponse resp = response.isSuccessful() ? (SpinStatusResponse) response.body() : null;
        if (resp != null && resp.getCode() == 201) {
            // WeburlActivity drops the offer on its next resume; a video offer is not in its list.
            if (!(activity instanceof YTVideoActivity)) AppConfig.offerCompleted = true;
            if (resp.getBalance() != null) App.settings.putString("wallet", resp.getBalance());
            AppUtils.showMessage(activity, "success", resp.getMsg());
        } else {
            AppUtils.showMessage(activity, "error", resp != null && resp.getMsg() != null ? resp.getMsg() : activity.getString(R.string.something_went_wrong));
        }
        if (type == 1) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (type == 2) {
            showRisk(null);
            return;
        }
        Activity activity = (Activity) target;
        AppUtils.showMessage(activity, "error", activity.getString(R.string.something_went_wrong));
        if (type == 1) {
            activity.finish();
        }
    }

    /** The short-link IP check's outcome: the risk dialog for a rated address, else the generic risk message. */
    private void showRisk(IpRiskResult result) {
        ShortLinkActivity activity = (ShortLinkActivity) target;
        if (activity.isActivityGone()) {
            return;
        }
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (result != null) {
            IpRiskDialog.showIpRiskDialog(activity, result, activity.getString(R.string.checkin_risk_title), activity.getString(R.string.checkin_risk_desc));
            return;
        }
        DialogHelper.showMessage(activity, R.string.checkin_risk_title, activity.getString(R.string.checkin_risk_desc), true);
    }

    /** Shows the ad now, or loads one and checks again after 5 s. */
    @Override
    public void onConfirm() {
        PlayTimeActivity activity = (PlayTimeActivity) target;
        if (activity.adRequested) {
            return;
        }
        activity.adRequested = true;
        if (App.interstitialAds.isLoaded) {
            activity.beforeShowAd();
            App.interstitialAds.show(activity);
        } else {
            App.interstitialAds.load();
            new Handler(Looper.getMainLooper()).postDelayed(new com.applovin.adview.c_2(activity, 12), 5000);
        }
    }

    @Override
    public void onClose() {
        PlayTimeActivity activity = (PlayTimeActivity) target;
        AppUtils.showMessage(activity, "warning", activity.getString(R.string.no_reward_granted));
    }
}
