// Stand-in for the Unity SCAR adapter interstitial ad listener.
package ads;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

public class ScarInterstitialAdListener {
    public ScarInterstitialAdListener(ScarInterstitialAdHandler handler, ScarInterstitialAd ad) {
    }
}
