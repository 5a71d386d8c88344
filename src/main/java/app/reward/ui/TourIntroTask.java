/*
 * Sets only lb_tour_intro to true in settings and leaves lb_tour_done untouched.
 */
package app.reward.ui;

import com.bradarix.rewardapp.App;

public final class TourIntroTask implements Runnable {
    @Override
    public final void run() {
        App.settings.putBoolean("lb_tour_intro", true);
    }
}
