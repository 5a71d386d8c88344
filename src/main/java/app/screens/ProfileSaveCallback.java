/*
 * Completes a profile save, hiding the progress indicator first. A 201 response stores the
 * submitted email and phone; if the picture was changed and the server returned a value, it also
 * stores that value and refreshes the image. Other responses show the server message or a generic
 * error. Exceptions thrown while handling the response are swallowed, and network failures only
 * hide the progress.
 */
package app.screens;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.ProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileSaveCallback implements Callback<SpinStatusResponse> {
    private final ProfileActivity activity;
    private final String email;
    private final String phone;

    public ProfileSaveCallback(ProfileActivity activity, String email, String phone) {
        this.activity = activity;
        this.email = email;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        ProfileActivity.hideProgress(activity);
        try {

            SpinStatusResponse resp = response.body();
            if (response.isSuccessful() && resp.getCode() == 201) {

                // The values stored are the ones sent with the request, not values echoed back by
                // the server.
                App.settings.putString("email", email);
                App.settings.putString("phone", phone);

                // imageChanged is reset so a later save without a new picture leaves PROFILE as it
                // is.
                if (!resp.getSpinData().equals("") && activity.imageChanged) {
                    App.settings.putString("PROFILE", resp.getSpinData());
                    activity.imageChanged = false;
                    activity.updateProfileImage();
                }

                activity.showResult(resp.getMsg(), true);
                return;
            }
            // resp is null when the body is missing, which gives the generic message.
            activity.showResult(resp != null ? resp.getMsg() : activity.getString(R.string.something_went_wrong), false);

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        ProfileActivity.hideProgress(activity);
    }
}
