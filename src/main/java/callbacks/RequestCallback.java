/*
 * Retrofit callback shared by the quick cash-out and redeem requests. On success, the returned
 * balance is saved as the wallet. The branch chosen by type then closes the caller's loading
 * dialog and reports the server's message, or a generic error text when none came. Failures leave
 * the wallet alone and always report an error.
 */
package callbacks;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.RedeemCategoryActivity;
import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

import app.reward.ui.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * type 3: quick cash-out answer on a RedeemCategoryActivity; type 4: redeem answer on a
 * WithdrawActivity. Code 201 stores the new wallet.
 */
public final class RequestCallback implements Callback<SpinStatusResponse> {
    /**
     * Held as Object and cast in each branch, so it must match the type it was given with.
     */
    final Object target;
    final int type;

    public RequestCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        SpinStatusResponse resp = response.body();
        // Success needs all three: an HTTP success, a parsed body and code 201. A 200 with a body
        // still counts as an error.
        boolean ok = response.isSuccessful() && resp != null && resp.getCode() == 201;
        // Saved before the branches, so the wallet is already current when the dialogs appear.
        if (ok && resp.getBalance() != null) App.settings.putString("wallet", resp.getBalance());
        switch (type) {
            case 3: {
                RedeemCategoryActivity activity = (RedeemCategoryActivity) target;
                activity.loadingDialog.dismiss();
                AppUtils.showMessage(activity, ok ? "success" : "error", message(activity, resp));
                break;
            }
            // Every type other than 3 lands here, so 4 and any other value must target a
            // WithdrawActivity.
            default: {
                WithdrawActivity activity = (WithdrawActivity) target;
                activity.progressDialog.dismiss();
                activity.showResultDialog(message(activity, resp), ok ? "success" : "error");
                // Only a success refreshes the withdraw list.
                if (ok) activity.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Uses the server's msg when present; a null body or a null msg gives the something_went_wrong
     * text.
     */
    static String message(android.content.Context context, SpinStatusResponse resp) {
        return resp != null && resp.getMsg() != null ? resp.getMsg() : context.getString(R.string.something_went_wrong);
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        switch (type) {
            case 3: {
                RedeemCategoryActivity activity = (RedeemCategoryActivity) target;
                activity.loadingDialog.dismiss();
                AppUtils.showMessage(activity, "warning", activity.getString(R.string.something_went_wrong));
                break;
            }
            default: {
                WithdrawActivity activity = (WithdrawActivity) target;
                activity.progressDialog.dismiss();
                activity.showResultDialog(activity.getString(R.string.something_went_wrong), "error");
                break;
            }
        }
    }
}
