/*
 * Routes a click by its type and casts target to the class that type expects, so a mismatched pair
 * throws ClassCastException; unknown types do nothing. Type 4 goes through an OtpCallback to its
 * OtpVerification, saves the entered email and password, and hands control back to FrontLogin.
 */
package com.google.android.material.datepicker;

import android.content.Intent;
import android.view.View;

import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.OtpVerification;
import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

import app.reward.ui.PreferenceStore;
import app.screens.OtpCallback;

/** App click listener: 3 policy agree, 4 OTP success confirm, 7 WithdrawActivity result close. */
public final class e_2 implements View.OnClickListener {
    public final Object target;
    /**
     * Fixed at construction and chooses the switch branch on every click.
     */
    public final int type;

    public e_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 3:
                ((FrontLogin) target).policySheet.dismiss();
                break;
            case 4:
                // The saved credentials make FrontLogin sign in as it opens
                OtpVerification activity = ((OtpCallback) target).activity;
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a closing window.
                activity.successDialog.dismiss();
                PreferenceStore store = new PreferenceStore(activity);
                // Stored under "email" and "password" before FrontLogin starts, so they are in
                // place when it opens.
                store.putString("email", activity.email);
                store.putString("password", activity.password);
                // With CLEAR_TOP, if a FrontLogin is already in the task, the activities above it
                // are removed.
                activity.startActivity(new Intent(activity, FrontLogin.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
            case 7:
                ((WithdrawActivity) target).resultDialog.dismiss();
                break;
        }
    }
}
