/*
 * Drives the play-time countdown display and its end. Each tick shows the remaining whole seconds.
 * Finishing marks the activity's timer as done and opens a non-cancelable bonus dialog carrying
 * the coin amount from the launching intent.
 */
package app.screens;

import android.os.Bundle;
import android.widget.TextView;

import com.bradarix.rewardapp.ui.activity.PlayTimeActivity;

import app.reward.ui.PausableCountdown;
import dialogs.BonusDialog;

public final class PlayTimeCallback implements PausableCountdown.Listener {
    private final PlayTimeActivity activity;

    public PlayTimeCallback(PlayTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long time) {
        ((TextView) activity.binding.timerText).setText(String.valueOf(time / 1000));
    }

    @Override
    public void onFinished() {
        activity.timerFinished = true;
        Bundle bundle = new Bundle();
        String coinValue = activity.getIntent().getStringExtra("coin");
        // Without a coin extra the dialog gets an empty bundle.
        if (coinValue != null) bundle.putString("coin", coinValue);
        androidx.fragment.app.DialogFragment dialog = BonusDialog.newInstance(bundle, new IpCheckResultCallback(activity, 1));
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), "bonus_dialog");
    }
}
