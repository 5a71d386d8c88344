// Stand-in for the Unity SCAR adapter banner ad listener.
package ads;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;

public class ScarBannerAdListener {
    public ScarBannerAdListener(ScarBannerAdHandler handler, ScarBannerAd ad) {
    }
}
