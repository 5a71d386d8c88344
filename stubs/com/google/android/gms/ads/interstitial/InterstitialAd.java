/*
 * Stand-in for the interstitial ad SDK, which no registry here serves. It is not an ad network:
 * an ad loads at once and, when shown, closes at once as watched.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {

    public interface Listener {
        void onAdLoaded(InterstitialAd ad);

        void onAdClosed(InterstitialAd ad);
    }

    private final Listener listener;

    private InterstitialAd(Listener listener) {
        this.listener = listener;
    }

    public static void load(Context context, String adUnitId, Listener listener) {
        listener.onAdLoaded(new InterstitialAd(listener));
    }

    public void show(Activity activity) {
        listener.onAdClosed(this);
    }
}
