/*
 * Click listener whose type picks the action and whose target is the object it casts to. Type 2
 * checks the login form before signing in, type 3 moves the intro pager forward, and type 8 closes
 * a dialog.
 */
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.IntroActivity;

/** App click listener: 2 FrontLogin email login, 3 intro next page, 8 dismiss the dialog. */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public d_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 2:
                FrontLogin login = (FrontLogin) target;
                // Both fields are trimmed, so blank or space-only input counts as empty.
                String email = login.binding.email.getText().toString().trim();
                String password = login.binding.password.getText().toString().trim();
                boolean isValid = true;
                // Both checks always run, so an empty email and an empty password show their
                // errors together.
                if (TextUtils.isEmpty(email) || !email.matches(login.emailPattern)) {
                    login.binding.email.setError(login.getString(R.string.error_invalid_email));
                    isValid = false;
                }
                if (TextUtils.isEmpty(password)) {
                    login.binding.password.setError(login.getString(R.string.enter_pass));
                    isValid = false;
                }
                if (isValid) {
                    // Reached only when both fields passed, for example a matching email and any
                    // non-empty password.
                    login.loginWithEmail(email, password);
                }
                break;
            case 3:
                IntroActivity intro = (IntroActivity) target;
                // Moves one page on from the current one, so page 0 goes to page 1.
                intro.viewPager.setCurrentItem(intro.viewPager.getCurrentItem() + 1);
                break;
            case 8:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
