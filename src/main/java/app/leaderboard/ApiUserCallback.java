package app.leaderboard;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.callback.SpinStatusResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The wallet page's user refresh (action 15): stores the new wallet and picture, then shows them. */
public final class ApiUserCallback implements Callback<SpinStatusResponse> {
    public final RedeemFragment fragment;

    public ApiUserCallback(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        SpinStatusResponse body = response.body();
        if (response.isSuccessful() && body != null && body.getCode() == 201 && body.getUser() != null) {
            App.settings.putString("wallet", body.getUser().getBalance());
            App.settings.putString("PROFILE", body.getUser().getProfile());
        }
        fragment.showUser();
    }

    /** A failure keeps the saved values and enables the avatar again. */
    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        fragment.showUser();
    }
}
