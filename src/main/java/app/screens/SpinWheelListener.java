/*
 * Turns the wheel's stop position into a prize offer. The stopped slot's prize code is parsed as
 * the coin amount and stored on the activity, where SpinCallback reads it. The amount is then
 * passed in a non-cancelable bonus dialog whose confirm and close go to SpinAdListener.
 */
package app.screens;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.callback.AppConfigResponse;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

import dialogs.BonusDialog;
import rubikstudio.library.LuckyWheelView;

public final class SpinWheelListener implements LuckyWheelView.a_2 {
    private final SpinActivity activity;
    private final AppConfigResponse.SpinConfig item;

    public SpinWheelListener(SpinActivity activity, AppConfigResponse.SpinConfig item) {
        this.activity = activity;
        this.item = item;
    }

    /** The wheel stopped at slot index (1..8): that slot's prize is offered for watching an ad. */
    @Override
    public void a(int index) {
        // Index 1 maps to prize 1, so index 3 yields getPrizeCode3; an index outside 1 to 8 throws
        // ArrayIndexOutOfBoundsException.
        String[] prizes = {item.getPrizeCode1(), item.getPrizeCode2(), item.getPrizeCode3(), item.getPrizeCode4(),
                item.getPrizeCode5(), item.getPrizeCode6(), item.getPrizeCode7(), item.getPrizeCode8()};
        // A non-numeric prize code throws NumberFormatException before the dialog opens.
        activity.wonCoins = Integer.parseInt(prizes[index - 1]);
        Bundle bundle = new Bundle();
        bundle.putString("coin", String.valueOf(activity.wonCoins));
        // Set before the dialog opens, so the activity is already in place if the ad is shown from
        // the dialog.
        App.interstitialAds.pendingListener = activity;
        DialogFragment dialog = BonusDialog.newInstance(bundle, new SpinAdListener(activity));
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), "bonus_dialog");
    }
}
