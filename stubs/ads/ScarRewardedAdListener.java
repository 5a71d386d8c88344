// Stand-in for the Unity SCAR adapter rewarded ad listener.
package ads;

import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public class ScarRewardedAdListener {
    public ScarRewardedAdListener(ScarRewardedAdHandler handler, ScarRewardedAd ad) {
    }
}
