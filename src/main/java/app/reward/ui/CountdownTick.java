/*
 * Drives a PausableCountdown in one-second steps. Each tick saves the time left on the owner so
 * resume can restart from it. Finish clears running before notifying the listener.
 */
package app.reward.ui;

import android.os.CountDownTimer;

public final class CountdownTick extends CountDownTimer {
    public final PausableCountdown owner;

    public CountdownTick(PausableCountdown owner, long millis) {
        super(millis, 1000L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        owner.remainingMillis = millisUntilFinished;
        owner.listener.onTick(millisUntilFinished);
    }

    @Override
    public final void onFinish() {
        owner.running = false;
        owner.listener.onFinished();
    }
}
