package app.reward.ui;

import android.os.CountDownTimer;

/**
 * A simple "pausable" countdown built on top of {@link CountDownTimer}.
 * <p>
 * Unlike {@code CountDownTimer}, this class can be paused and resumed. It does this by
 * cancelling the underlying timer and keeping track of what's left.
 * <p>
 * How it works:
 * - Start with a total duration.
 * - Call {@link #start()} to begin counting down.
 * - The countdown triggers {@link Listener#onTick(long)} every second.
 * - Call {@link #pause()} to stop counting (but keep what's left).
 * - Call {@link #resume()} to continue from where it stopped.
 * - When time runs out, {@link Listener#onFinished()} is called.
 */
public final class PausableCountdown {
    public final Listener listener;
    public CountdownTick timer;
    public long remainingMillis;
    /**
     * Starts paused and not running. Only start() enters the running state, and resume() needs it.
     */
    public boolean paused = true;
    public boolean running = false;

    public PausableCountdown(long totalMillis, Listener listener) {
        this.remainingMillis = totalMillis;
        this.listener = listener;
    }

    public interface Listener {
        void onTick(long millisLeft);

        void onFinished();
    }

    /**
     * Ignored while running, even when paused. After a finish or cancel() it counts from the
     * stored remainingMillis, not the original total.
     */
    public final void start() {
        if (running) {
            return;
        }
        paused = false;
        running = true;
        timer = new CountdownTick(this, remainingMillis);
        timer.start();
    }

    public final void pause() {
        // Only cancels the timer. remainingMillis is left at the last tick value.
        if (!running || paused) {
            return;
        }
        paused = true;
        // Time since the last tick is lost, so resuming can repeat up to one second.
        timer.cancel();
    }

    public final void resume() {
        if (!running || !paused) {
            return;
        }
        paused = false;
        // A new timer counts down the time left at the last tick.
        timer = new CountdownTick(this, remainingMillis);
        timer.start();
    }

    /** Cancels the running timer and resets the state without notifying the listener. */
    public final void cancel() {
        CountDownTimer current = this.timer;
        if (current != null) {
            current.cancel();
        }
        // Leaves remainingMillis untouched, so a later start() continues from it.
        running = false;
        paused = true;
    }
}
