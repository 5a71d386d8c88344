/*
 * Lottie load listener for the splash screen. When a composition finishes loading, it starts
 * loading two further raw animations, using the splash activity as the context.
 */
package app.rewards.ui;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.Splash;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;

public final class SplashCallback implements LottieListener<LottieComposition> {
    public final Splash splash;

    public SplashCallback(Splash splash) {
        this.splash = splash;
    }

    // Once the first animation has loaded, preload the remaining ones
    @Override
    public final void onResult(LottieComposition composition) {
        Splash splash = this.splash;
        // The returned load tasks are not kept, and the composition passed in is not used here.
        LottieCompositionFactory.fromRawRes(splash, R.raw.invite);
        LottieCompositionFactory.fromRawRes(splash, R.raw.slide_three);
    }
}
