/*
 * Runnable with two modes fixed at construction: type 0 calls u2_2.a(), and any other value stores
 * true under qc_tour_done.
 */
package app.handlers;

import com.bradarix.rewardapp.App;
import com.inmobi.media.u2_2;

public final class OnboardingTask implements Runnable {
    public OnboardingTask(int type) {
        this.type = type;
    }

    public final int type;


    @Override
    public final void run() {
        switch (type) {
            case 0:
                u2_2.a();
                break;
            default:
                // Written through App.settings, the same store MultiClickListener reads app_email
                // from.
                App.settings.putBoolean("qc_tour_done",true);
                break;
        }
    }
}
