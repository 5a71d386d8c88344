/*
 * Handles the reply to a reward claim request made for a ClaimController. On either outcome it
 * first returns if ClaimController.isUnavailable reports the owner unavailable, then closes the
 * owner's progress dialog if it is showing. A claim is treated as granted only when the HTTP call
 * succeeded, a body was parsed and its code is 201. In that case it marks the owner claimed, saves
 * the balance as "wallet" in settings, notifies the listener, hides the claim section and shows
 * the claimed message. Any other reply shows a warning.
 */
package app.reward.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.RewardEligibility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClaimCallback implements Callback<RewardEligibility> {
public final ClaimController controller;
    public ClaimCallback(ClaimController controller) { this.controller = controller; }
@Override
public final void onResponse(Call<RewardEligibility> call, Response<RewardEligibility> response) {
        ClaimController owner = controller;
        Activity activity = owner.activity;
        AlertDialog dialog = owner.dialog;
        // This check comes before the dialog is touched, so an unavailable owner gets no dismiss
        // and no message at all.
        if (ClaimController.isUnavailable(owner)) return;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            okhttp3.Response raw = response.raw();
            RewardEligibility body = response.body();
            // Success needs raw.isSuccessful(), a non-null body and code 201. Anything else shows the body's
            // message or the generic error.
            if (raw.isSuccessful() && body != null && body.getCode() == 201) {
                owner.claimed = true;
                // The balance is saved in its string form before the listener gets the number, so
                // a balance of 150 is written as "150".
                App.settings.putString("wallet", String.valueOf(body.getBalance()));
                owner.listener.onClaimed(body.getBalance());
                owner.views.claimSection.setVisibility(View.GONE);
                ClaimController.showClaimed(owner, body.getMsg());
            } else {
                String msg = body != null && body.getMsg() != null
                        ? body.getMsg() : activity.getString(R.string.something_went_wrong);
                AppUtils.showMessage(activity, "warning", msg);
            }
        } catch (Exception e) {
        }
    }
@Override
public final void onFailure(Call<RewardEligibility> call, Throwable t) {
    ClaimController owner = controller;
        if (ClaimController.isUnavailable(owner)) return;
        // Any transport or conversion failure always gets the generic error, because no server
        // message is available on this path.
        if (owner.dialog.isShowing()) owner.dialog.dismiss();
        Activity activity = owner.activity;
        AppUtils.showMessage(activity, "warning", activity.getString(R.string.something_went_wrong));
    }
}
