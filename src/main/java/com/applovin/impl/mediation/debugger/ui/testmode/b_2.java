/*
 * Click listener whose type picks the action and whose target is the object it casts to. Type 1
 * opens sign-up from the login screen, type 5 leaves the leaderboard, and other types do nothing.
 */
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.content.Intent;
import android.view.View;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.FrontSignup;

import app.leaderboard.LeaderboardFragment;
import app.reward.ui.AppUtils;

/** App click listener: 1 FrontLogin "create account", 5 LeaderboardFragment back. */
public final class b_2 implements View.OnClickListener {
    public final Object target;
    public final int type;

    public b_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 1:
                FrontLogin login = (FrontLogin) target;
                // The login screen is not finished, so back returns to it.
                login.startActivity(new Intent(login, FrontSignup.class));
                break;
            case 5:
                // Back to the home page in the same container
                LeaderboardFragment fragment = (LeaderboardFragment) target;
                // No back-stack entry is added, so back does not return to the leaderboard.
                fragment.getParentFragmentManager().beginTransaction().replace(R.id.container, AppUtils.newHomeFragment()).commit();
                break;
        }
    }
}
