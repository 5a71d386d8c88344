package app.screens;

import android.os.CountDownTimer;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.ShortLinkActivity;

import app.reward.ui.AppUtils;

public final class ShortLinkTimer extends CountDownTimer {
    private final ShortLinkActivity activity;

    public ShortLinkTimer(ShortLinkActivity activity, long millisInFuture) {
        // Ticks every 1000 ms.
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // refreshStatus runs only if the activity is not gone when time runs out.
        if (!activity.isActivityGone()) {
            activity.refreshStatus();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Once the activity is gone, the next tick cancels the timer, skipping the text update
        // and onFinish.
        if (activity.isActivityGone()) {
            cancel();
            return;
        }
        activity.binding.btnStart.setText(activity.getString(R.string.shortlink_next_fmt, AppUtils.formatDuration(millisUntilFinished)));
    }
}
