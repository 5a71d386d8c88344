package com.applovin.impl.mediation;

import android.view.View;

import com.bradarix.rewardapp.ui.activity.LanguageActivity;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;

import ads.AdManager;

/**
 * Two roles on one target: the scratch card's ad listener (target ScratchActivity) and the
 * language row click (target LanguageActivity).
 */
public final class s_2 implements AdManager.Listener {
    public final Object target;

    public s_2(Object target) {
        this.target = target;
    }

    /** The scratch card's ad was watched: its reward is claimed. */
    @Override
    public final void onFinished() {
        ((ScratchActivity) target).claimReward();
    }

    /** A language row was tapped. */
    public final void onItemClick(int position, View view) {
        ((LanguageActivity) target).selectLanguage(position);
    }
}
