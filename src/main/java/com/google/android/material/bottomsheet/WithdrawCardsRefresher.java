package com.google.android.material.bottomsheet;

import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

import app.reward.ui.AdGate;

/** The gate check of WithdrawActivity.onCreate: redraws the banner and the tiles. */
public final class WithdrawCardsRefresher implements AdGate.Listener {
    public final Object target;

    public WithdrawCardsRefresher(Object target) {
        this.target = target;
    }

    @Override
    public void onGateChecked() {
        ((WithdrawActivity) target).refreshCards();
    }
}
