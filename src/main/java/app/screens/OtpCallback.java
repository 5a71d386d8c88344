/*
 * Handles the OTP verification response, hiding the progress indicator on every outcome. A code of
 * 201 opens the success dialog and wires its two buttons. Any other code clears the OTP field and
 * shows the server message. Network failures and unsuccessful responses only hide the progress.
 */
package app.screens;

import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.OtpVerification;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OtpCallback implements Callback<SpinStatusResponse> {
    public final OtpVerification activity;

    public OtpCallback(OtpVerification activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        OtpVerification.hideProgress(activity);
        if (response.isSuccessful()) {
            SpinStatusResponse resp = response.body();
            // 201 is the only code treated as success here.
            if (resp.getCode() == 201) {

                activity.successDialog.show();

                activity.dialogBinding.confirmButton.setOnClickListener(new com.google.android.material.datepicker.e_2(this, 4));
                activity.dialogBinding.closeButton.setOnClickListener(new com.makeopinion.cpxresearchlib.views.c_2(this, 2));

            } else {
                activity.otpInput.setText(null);
                activity.showError(resp.getMsg());
            }
        }
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable throwable) {
        OtpVerification.hideProgress(activity);
    }
}
