package com.applovin.impl;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;

import app.reward.ui.AppUtils;

/**
 * action selects what run does and target is what it acts on. 17: the scratch card's ad could not
 * be shown, so the reward is claimed when ads may be skipped, else the round ends as
 * ad_not_available.
 */
public final class ScratchAdFallback implements Runnable {
    public final int action;
    public final Object target;

    public ScratchAdFallback(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 17:
                ScratchActivity activity = (ScratchActivity) target;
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
