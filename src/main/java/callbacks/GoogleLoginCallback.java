/*
 * Handles the server's answer to a Google sign-in on FrontLogin. The loading indicator is closed
 * first. A code-201 body then becomes a saved session, a stored wallet balance and a move to
 * MainActivity, while any other body shows its message.
 */
package callbacks;

import android.content.Intent;
import android.widget.Toast;

import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.MainActivity;

import app.reward.ui.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Google login answer: saves the session like the email login, with the Google id as password. */
public final class GoogleLoginCallback implements Callback<SpinStatusResponse> {
    public final FrontLogin activity;
    public final String googleId;

    public GoogleLoginCallback(FrontLogin activity, String googleId) {
        this.activity = activity;
        this.googleId = googleId;
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        // Runs before any check, so every answer, good or bad, clears the loading state.
        FrontLogin.dismissLoading(activity);
        SpinStatusResponse resp = response.body();
        if (response.isSuccessful() && resp != null && resp.getCode() == 201) {
            // The bearer token is the decoded extra key with the user's salt text removed,
            // prefixed with "Bearer ".
            activity.sessionManager.saveLogin(resp.getUser().getUid(), resp.getUser().getEmail(), resp.getUser().getPhone(), resp.getUser().getProfile(), resp.getUser().getName(), googleId, resp.getUser().getReferralId(), resp.getUser().getType(), "Bearer " + AppUtils.decode(resp.getExtraKey()).replace(resp.getUser().getSalt(), ""));
            activity.sessionManager.putString("wallet", resp.getUser().getBalance());
            Toast.makeText(activity.getApplicationContext(), "Welcome " + resp.getUser().getName(), Toast.LENGTH_LONG).show();
            // FrontLogin is not finished here, so it stays below MainActivity.
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else if (resp != null) {
            // An unsuccessful answer with no body shows nothing beyond closing the loader.
            activity.showMessage(resp.getMsg());
        }
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        FrontLogin.dismissLoading(activity);
    }
}
