/*
 * One listener wraps either a quiz screen or a scheduled task: an ad-finished event forwards to
 * the quiz, and task completion cancels the scheduled future with cancel(false), which lets a run
 * already in progress finish. Each path casts target, so it must be the type that path expects.
 */
package app.screens;

import com.bradarix.rewardapp.ui.activity.MathQuiz;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ads.AdManager;

import java.util.concurrent.ScheduledFuture;

public final class FutureCancelListener implements AdManager.Listener, OnCompleteListener {
    private final Object target;

    public FutureCancelListener(Object target) {
        this.target = target;
    }

    @Override
    public void onFinished() {
        ((MathQuiz) target).onAdFinished();
    }

    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }
}
