/*
 * Handles the quiz's watch-ad prompt. Confirm shows the shared interstitial if it is loaded.
 * Otherwise it shows a loading dialog, starts a load, registers a quiz-bound pending listener with
 * no fallback, and schedules a check 5 seconds later on the quiz's root view. Close warns that no
 * reward was granted and resets the round.
 */
package app.screens;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.MathQuiz;

import ads.AdManager;
import app.reward.ui.AppUtils;
import dialogs.AdCallback;

public final class MathQuizAdListener implements AdCallback {
    public final MathQuiz quiz;

    public MathQuizAdListener(MathQuiz quiz) {
        this.quiz = quiz;
    }

    @Override
    public void onConfirm() {
        if (App.interstitialAds.isLoaded) {
            App.interstitialAds.show(quiz.context);
            return;
        }

        // Fallback: ad not ready
        quiz.loadingDialog.show();
        App.interstitialAds.load();

        AdManager ads = App.interstitialAds;
        ads.pendingListener = new FutureCancelListener(quiz);
        ads.hasFallback = false;
        ads.fallback = null;
        quiz.binding.root.postDelayed(new com.applovin.impl.sdk.QuizAdTimeout(this, 14), 5000L);
    }

    @Override
    public void onClose() {
        AppUtils.showMessage(quiz.context, "warning", quiz.getString(R.string.no_reward_granted));
        quiz.resetRound();
    }
}
