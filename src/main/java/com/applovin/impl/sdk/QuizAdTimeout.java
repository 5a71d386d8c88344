package com.applovin.impl.sdk;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.MathQuiz;

import ads.AdManager;
import app.reward.ui.AppUtils;
import app.screens.MathQuizAdListener;

/**
 * action selects what run does and target is what it acts on. 14: five seconds after the quiz
 * started loading an ad, it is shown if ready (its listener then rewards), else the reward is given
 * when ads may be skipped, else the round ends as ad_not_available.
 */
public final class QuizAdTimeout implements Runnable {
    public final int action;
    public final Object target;

    public QuizAdTimeout(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 14:
                MathQuiz quiz = ((MathQuizAdListener) target).quiz;
                if (quiz.isFinishing() || quiz.isDestroyed()) {
                    return;
                }
                if (quiz.loadingDialog.isShowing()) {
                    quiz.loadingDialog.dismiss();
                }
                AdManager adManager = App.interstitialAds;
                if (adManager.isLoaded) {
                    adManager.show(quiz.context);
                } else if (App.settings.canSkipAd()) {
                    quiz.onAdFinished();
                } else {
                    AppUtils.showMessage(quiz.context, "error", quiz.getString(R.string.ad_not_available));
                    quiz.resetRound();
                }
                return;
        }
    }
}
