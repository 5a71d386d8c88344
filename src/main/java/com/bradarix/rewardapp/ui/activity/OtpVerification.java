/*
 * Lets a newly registered user enter the one-time code. onCreate inflates the layout, wraps the
 * pin field and verify button in a ViewHolder, reads "email" and "password" from the intent, and
 * prepares a loading dialog and a non-cancelable success dialog. A tap on verify checks that a
 * code was typed, shows the loading dialog and sends the email and code, handing the reply to
 * OtpCallback with this activity. hideProgress and showError are the helpers for ending the
 * spinner and reporting errors.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bradarix.rewardapp.R;

import api.ApiService;
import api.RetrofitProvider;
import app.reward.ui.AppUtils;
import app.screens.OtpCallback;
import app.signals.ViewHolder;
import views.ViewFinder;

/** Checks the code sent to the new account's email (extras "email", "password"). */
public class OtpVerification extends AppCompatActivity {
    public ViewHolder binding;
    public PinEntryEditText otpInput;
    public AlertDialog loadingDialog, successDialog;
    public SuccessDialogBinding dialogBinding;
    /**
     * Read once in onCreate; verify sends only email with the code.
     */
    public String email, password;

    /** Views of R.layout.dialog_otp_success. */
    public static final class SuccessDialogBinding {
        public final View root, confirmButton, closeButton;

        public SuccessDialogBinding(View root) {
            this.root = root;
            this.confirmButton = root.findViewById(R.id.confirmButton);
            this.closeButton = root.findViewById(R.id.closeButton);
        }
    }

    /**
     * Dismisses only while showing, so a repeated call or one made before show does nothing.
     */
    public static void hideProgress(OtpVerification activity) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_otp, null, false);
        // ViewHolder's first field holds the pin field and second the button; onCreate casts them
        // back in that order.
        binding = new ViewHolder((RelativeLayout) view, (PinEntryEditText) ViewFinder.find(R.id.otp, view), (AppCompatButton) ViewFinder.find(R.id.verify, view));
        setContentView(view);
        email = getIntent().getStringExtra("email");
        password = getIntent().getStringExtra("password");
        otpInput = (PinEntryEditText) binding.first;
        loadingDialog = AppUtils.createLoadingDialog(this);
        dialogBinding = new SuccessDialogBinding(getLayoutInflater().inflate(R.layout.dialog_otp_success, null, false));
        // Not cancelable, so back or an outside tap does not close the success dialog.
        successDialog = new AlertDialog.Builder(this).setView(dialogBinding.root).setCancelable(false).create();
        ((AppCompatButton) binding.second).setOnClickListener(v -> verify());
    }

    public final void verify() {
        // Trimmed first, so a code made only of spaces counts as empty and is rejected without a
        // request.
        String code = otpInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showError(getString(R.string.ac_enter_otp));
            return;
        }
        // Shown before the request is enqueued; hideProgress is the matching way to take it down.
        loadingDialog.show();
        RetrofitProvider.getRetrofit(this).create(ApiService.class).verifyOtp(email, code).enqueue(new OtpCallback(this));
    }

    public final void showError(String message) {
        AppUtils.showMessage(this, "error", message);
    }
}
