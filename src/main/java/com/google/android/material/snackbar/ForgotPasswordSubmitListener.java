/*
 * For type 1, validates the trimmed address typed into FrontLogin's forgot-password sheet against
 * login.emailPattern, shows the loading dialog and posts the address to forgotPassword. Any HTTP
 * reply dismisses the loading dialog and the sheet, then shows the server's message or a generic
 * one. A transport failure keeps the sheet open and shows a generic error. The reply is parsed as
 * SpinStatusResponse, and only getMsg is read from it.
 */
package com.google.android.material.snackbar;

import android.text.TextUtils;
import android.view.View;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.FrontLogin;

import api.ApiService;
import api.RetrofitProvider;
import app.reward.ui.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** App click listener: 1 forgot-password submit (first = FrontLogin, second = the clicked view). */
public final class ForgotPasswordSubmitListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ForgotPasswordSubmitListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                final FrontLogin login = (FrontLogin) first;
                // Trimmed, so leading or trailing spaces do not fail the pattern.
                String email = login.forgotPasswordBinding.useremail.getText().toString().trim();
                // An empty field or a mismatch stops here with an inline error and no request.
                // String.matches needs the whole string to match the pattern.
                if (TextUtils.isEmpty(email) || !email.matches(login.emailPattern)) {
                    login.forgotPasswordBinding.useremail.setError(login.getString(R.string.error_invalid_email));
                    return;
                }
                login.loadingDialog.show();
                RetrofitProvider.getRetrofit(login).create(ApiService.class).forgotPassword(email).enqueue(new Callback<SpinStatusResponse>() {
                    @Override
                    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
                        // Every HTTP status reaches here. An error status leaves a null body,
                        // which falls back to the generic text.
                        FrontLogin.dismissLoading(login);
                        login.forgotPasswordSheet.dismiss();
                        SpinStatusResponse resp = response.body();
                        login.showMessage(resp != null ? resp.getMsg() : login.getString(R.string.something_went_wrong));
                    }

                    @Override
                    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
                        // The sheet stays open on a transport failure, so the typed address is
                        // kept for another try.
                        FrontLogin.dismissLoading(login);
                        AppUtils.showMessage(login, "error", login.getString(R.string.something_went_wrong));
                    }
                });
                break;
        }
    }
}
