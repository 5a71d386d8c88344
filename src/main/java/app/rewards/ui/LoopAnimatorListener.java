package app.rewards.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public final class LoopAnimatorListener extends AnimatorListenerAdapter {
    public final LottieAnimationView animationView;

    public LoopAnimatorListener(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    // After the intro segment has played once, loop the rest of the animation
    @Override
    public final void onAnimationEnd(Animator animator) {
        LottieAnimationView lottieAnimationView = this.animationView;
        // Detached before restarting, so this handler only runs for the end of the intro pass and
        // not again.
        lottieAnimationView.removeAnimatorListener(this);
        lottieAnimationView.setSpeed(1.0f);
        // Frame 90 is where the intro range set in IntroPagerAdapter stops, so looping resumes
        // there.
        lottieAnimationView.setMinFrame(90);
        lottieAnimationView.setMaxProgress(1.0f);
        lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
        lottieAnimationView.playAnimation();
    }
}
