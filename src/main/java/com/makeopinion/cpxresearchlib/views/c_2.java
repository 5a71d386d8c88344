/*
 * Click listener whose type picks the action. Type 1 dismisses FrontLogin's policy sheet and then
 * finishes the task's activities, and type 2 closes the OTP success dialog reached through an
 * OtpCallback's activity. The cast fails if target does not match the type.
 */
package com.makeopinion.cpxresearchlib.views;

import android.view.View;

import com.bradarix.rewardapp.ui.activity.FrontLogin;

import app.screens.OtpCallback;

/** App click listener: 1 policy disagree (leaves the app), 2 OTP success close. */
public final class c_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public c_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                FrontLogin login = (FrontLogin) target;
                // The sheet is dismissed first, so it does not outlive the activity that owns it.
                login.policySheet.dismiss();
                // Finishes this activity and every activity below it in the task that shares its
                // affinity.
                login.finishAffinity();
                break;
            case 2:
                ((OtpCallback) target).activity.successDialog.dismiss();
                break;
        }
    }
}
