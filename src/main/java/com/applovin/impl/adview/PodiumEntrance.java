package com.applovin.impl.adview;

import android.view.View;

import app.leaderboard.LeaderboardFragment;

/** A Runnable for (target, kind); kind 17 is the leaderboard podium's entrance once laid out. */
public final class PodiumEntrance implements Runnable {
    public final Object target;
    public final int kind;

    public PodiumEntrance(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 17) return;
        LeaderboardFragment fragment = (LeaderboardFragment) target;
        if (fragment.isUnavailable()) return;
        // Second, first and third place rise in turn.
        View[] slots = {fragment.binding.podium2.root, fragment.binding.podium1.root, fragment.binding.podium3.root};
        for (int i = 0; i < slots.length; i++) {
            View slot = slots[i];
            slot.setAlpha(0f);
            slot.setTranslationY(slot.getHeight() * 0.5f);
            slot.animate().alpha(1f).translationY(0f).setStartDelay(i * 120L).setDuration(420).start();
        }
    }
}
