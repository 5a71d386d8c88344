/*
 * When the AdGate check completes, calls refreshCards on the WithdrawActivity given at
 * construction. It keeps that activity for as long as the gate holds this listener.
 */
package gate;

import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

import app.reward.ui.AdGate;

public final class WithdrawGateListener implements AdGate.Listener {
    public final WithdrawActivity activity;

    public WithdrawGateListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGateChecked() {
        activity.refreshCards();
    }
}
