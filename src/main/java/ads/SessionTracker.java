package ads;

import android.app.Activity;

import com.bradarix.rewardapp.App;

/**
 * Session tracker: counts the tracked screens and shows an interstitial every
 * "interstital_count"-th one (the app config's count; 0 shows none).
 */
public final class SessionTracker {
    private int count;

    public void track(Activity activity) {
        int every = App.settings.getInt("interstital_count");
        if (every > 0 && ++count % every == 0 && App.interstitialAds.isLoaded) {
            App.interstitialAds.show(activity);
        }
    }
}
