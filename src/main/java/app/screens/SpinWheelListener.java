package app.screens;

import com.bradarix.rewardapp.callback.AppConfigResponse;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

import rubikstudio.library.LuckyWheelView;

/**
 * Pairs a SpinActivity with one SpinConfig entry. Both are fixed at construction.
 */
public final class SpinWheelListener implements LuckyWheelView.a_2 {
    private final SpinActivity activity;
    private final AppConfigResponse.SpinConfig item;

    public SpinWheelListener(SpinActivity activity, AppConfigResponse.SpinConfig item) {
        this.activity = activity;
        this.item = item;
    }

}
