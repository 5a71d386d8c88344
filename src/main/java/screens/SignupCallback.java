/*
 * Handles the sign-up request's reply for the sign-up screen. Each outcome first dismisses the
 * screen's loading dialog. A successful reply with code 201 starts OTP verification carrying the
 * email and password given at construction, and any other reply with a body shows that body's
 * message.
 */
package screens;

import android.content.Intent;

import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.FrontSignup;
import com.bradarix.rewardapp.ui.activity.OtpVerification;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sign-up answer: 201 opens the OTP check for that account, anything else shows the message. */
public final class SignupCallback implements Callback<SpinStatusResponse> {
    public final FrontSignup activity;
    public final String password;
    public final String email;

    public SignupCallback(FrontSignup activity, String password, String email) {
        this.activity = activity;
        this.password = password;
        this.email = email;
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        // Dismissed before the body is read, so the dialog closes on every reply, including those
        // without a body.
        activity.loadingDialog.dismiss();
        SpinStatusResponse resp = response.body();
        if (response.isSuccessful() && resp != null && resp.getCode() == 201) {
            activity.startActivity(new Intent(activity, OtpVerification.class).putExtra("email", email).putExtra("password", password));
        } else if (resp != null) {
            activity.showMessage(resp.getMsg());
        }
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        // Network errors only close the dialog; no message is shown.
        activity.loadingDialog.dismiss();
    }
}
