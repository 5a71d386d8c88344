/*
 * When run, sets both lb_tour_intro and lb_tour_done to true in settings.
 */
package app.reward.ui;

import com.bradarix.rewardapp.App;

public final class TourCompleteTask implements Runnable {
    @Override
    public final void run() {
        App.settings.putBoolean("lb_tour_intro", true);
        App.settings.putBoolean("lb_tour_done", true);
    }
}
