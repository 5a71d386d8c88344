/*
 * Finishes a spin request on the spin screen, doing nothing once the activity is finishing or
 * destroyed. Otherwise the loading dialog is dismissed. A 201 response stores the new wallet
 * balance, shows a win or better-luck message, decrements the shared spins-left count and resets
 * the round. Any other response shows the server message or a no-connection message and disables
 * the spin button. A network failure shows the no-connection message and resets the round.
 */
package app.screens;

import android.annotation.SuppressLint;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

import app.reward.ui.AppUtils;

public final class SpinCallback implements Callback<SpinStatusResponse> {
    private final SpinActivity activity;

    public SpinCallback(SpinActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (response.isSuccessful() && response.body() != null) {
            SpinStatusResponse resp = response.body();
            if (resp.getCode() == 201) {
                App.settings.putString("wallet", resp.getBalance());

                // wonCoins was set by SpinWheelListener from the stopped slot; a zero prize gets
                // the better-luck text instead of the server message.
                if (activity.wonCoins == 0) {
                    AppUtils.showMessage(activity.context, "warning", activity.getString(R.string.better_luck_next_time));
                } else {
                    AppUtils.showMessage(activity.context, "success", resp.getMsg());
                }

                // spinsLeft is static and never drops below 0: at 0 it is shown unchanged.
                if (SpinActivity.spinsLeft > 0) {
                    activity.spinsLeftText.setText(String.valueOf(--SpinActivity.spinsLeft));
                } else {
                    activity.spinsLeftText.setText(String.valueOf(SpinActivity.spinsLeft));
                }

                activity.resetRound();
                return;
            }
        }

        // For an unsuccessful response Retrofit's body() is null, so the no-connection text is
        // shown.
        String errorMsg = response.body() != null && response.body().getMsg() != null ? response.body().getMsg() : activity.getString(R.string.no_internet_connection);
        AppUtils.showMessage(activity.context, "warning", errorMsg);
        // Unlike a network failure, this path dims and disables the button and does not reset the
        // round.
        activity.binding.spinButton.setEnabled(false);
        activity.binding.spinButton.setAlpha(0.7f);
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        // A failure dismisses loading, tells the user and ends the round.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        AppUtils.showMessage(activity.context, "warning", activity.getString(R.string.no_internet_connection));
        activity.resetRound();
    }
}
