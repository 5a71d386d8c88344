package com.applovin.impl;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;

import app.reward.ui.AppUtils;

/**
 * Field a selects the action and b is its target. 17: the scratch card's ad could not be shown, so
 * the reward is claimed when ads may be skipped, else the round ends as ad_not_available.
 */
public final class i8_2 implements Runnable {
    public final int a;
    public final Object b;

    public i8_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (a) {
            case 17:
                ScratchActivity activity = (ScratchActivity) b;
                if (App.settings.canSkipAd()) {
                    activity.claimReward();
                    return;
                }
                AppUtils.showMessage(activity, "error", activity.getString(R.string.ad_not_available));
                activity.onAdUnavailable();
                return;
        }
    }
}
