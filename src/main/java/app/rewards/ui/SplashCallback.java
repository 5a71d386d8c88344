package app.rewards.ui;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.Splash;

import p2.f0_2;
import p2.i_2;
import p2.o_2;

/**
 * Splash callback that loads the invite and slide three raw animations in that order; the received
 * result value is not read.
 */
public final class SplashCallback implements f0_2 {
    public final Splash splash;

    public SplashCallback(Splash splash) {
        this.splash = splash;
    }

    // Once the first animation has loaded, preload the remaining ones
    @Override
    public final void onResult(Object obj) {
        i_2 composition = (i_2) obj;
        Splash splash = this.splash;
        int inviteRes = R.raw.invite;
        o_2.e(splash, inviteRes, o_2.k(splash, inviteRes));
        int slideThreeRes = R.raw.slide_three;
        o_2.e(splash, slideThreeRes, o_2.k(splash, slideThreeRes));
    }
}
