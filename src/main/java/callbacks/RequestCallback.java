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
    final Object target;
    final int type;

    public RequestCallback(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> r) {
        SpinStatusResponse resp = r.body();
        boolean ok = r.isSuccessful() && resp != null && resp.getCode() == 201;
        if (ok && resp.getBalance() != null) App.settings.putString("wallet", resp.getBalance());
        switch (type) {
            case 3: {
                RedeemCategoryActivity t = (RedeemCategoryActivity) target;
                t.loadingDialog.dismiss();
                AppUtils.showMessage(t, ok ? "success" : "error", message(t, resp));
                break;
            }
            default: {
                WithdrawActivity t = (WithdrawActivity) target;
                t.progressDialog.dismiss();
                t.showResultDialog(message(t, resp), ok ? "success" : "error");
                if (ok) t.adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    static String message(android.content.Context c, SpinStatusResponse resp) {
        return resp != null && resp.getMsg() != null ? resp.getMsg() : c.getString(R.string.something_went_wrong);
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        switch (type) {
            case 3: {
                RedeemCategoryActivity a = (RedeemCategoryActivity) target;
                a.loadingDialog.dismiss();
                AppUtils.showMessage(a, "warning", a.getString(R.string.something_went_wrong));
                break;
            }
            default: {
                WithdrawActivity a = (WithdrawActivity) target;
                a.progressDialog.dismiss();
                a.showResultDialog(a.getString(R.string.something_went_wrong), "error");
                break;
            }
        }
    }
}
