/*
 * Validates and submits a redeem form from one of two screens. The four-argument constructor
 * serves the category screen's quick cashout, which sends the spinner's type and the user id from
 * shared preferences. The WithdrawActivity constructor leaves spinner and activity null and
 * redeems the item at the given position. On either path an empty field gets an inline error and
 * the dialog stays open; otherwise the dialog is dismissed, progress is shown and a
 * RequestCallback is enqueued.
 */
package app.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.RedeemCategoryActivity;
import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

import api.ApiService;
import api.RetrofitProvider;
import callbacks.RequestCallback;

public final class RedeemClickListener implements View.OnClickListener {
    private final RedeemCategoryActivity activity;
    private final Spinner spinner;
    private final EditText emailField;
    private final AlertDialog dialog;
    /**
     * Non-null only when built by the WithdrawActivity constructor; onClick uses it to choose the
     * redeem path.
     */
    private WithdrawActivity withdrawActivity;
    private int position;

    public RedeemClickListener(RedeemCategoryActivity activity, Spinner spinner, EditText emailField, AlertDialog dialog) {
        this.activity = activity;
        this.spinner = spinner;
        this.emailField = emailField;
        this.dialog = dialog;
    }

    // WithdrawActivity's send: redeems the item at position with the redeem dialog's field
    public RedeemClickListener(WithdrawActivity activity, int position) {
        this(null, null, activity.redeemBinding.email, activity.redeemDialog);
        this.withdrawActivity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no spinner the type is empty; it is sent only on the quick-cashout path.
        String type = spinner == null ? "" : spinner.getSelectedItem().toString();
        // Trimmed, so input of only whitespace counts as empty.
        String emailOrWallet = emailField.getText().toString().trim();
        if (emailOrWallet.isEmpty()) {
            emailField.setError(emailField.getContext().getString(R.string.qc_wallet_required));
            emailField.requestFocus();
            return;
        }
        dialog.dismiss();
        if (withdrawActivity != null) {
            withdrawActivity.progressDialog.show();
            RetrofitProvider.getRetrofit(withdrawActivity).create(ApiService.class)
                    .redeem(App.settings.getUserId(), withdrawActivity.items.get(position).getId(), emailOrWallet)
                    .enqueue(new RequestCallback(withdrawActivity, 4));
            return;
        }
        activity.loadingDialog.show();
        SharedPreferences prefs = activity.context.getSharedPreferences("com.bradarix.rewardapp_ap", Context.MODE_PRIVATE);
        prefs.edit();
        // Here the user id comes from shared preferences, while the withdraw path reads it from
        // App.settings.
        String userId = prefs.getString("user_id", "");
        RetrofitProvider.getRetrofit(activity.context).create(ApiService.class)
                .quickCashout(userId, emailOrWallet, type)
                .enqueue(new RequestCallback(activity, 3));
    }
}
