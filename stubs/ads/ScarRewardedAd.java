// Stand-in for the Unity SCAR adapter rewarded ad.
package ads;

import adinfo.AdInfo;
import adinfo.AdLoadListener;
import android.content.Context;
import com.unity3d.scar.adapter.common.d_2;
import signals.SignalsStore;

public class ScarRewardedAd {
    public ScarRewardedAdListener adListener;

    public ScarRewardedAd(Context context, AdInfo info, SignalsStore signals, d_2 handler, int version) {
    }

    /**
     * Loads nothing and never calls the listener, unlike the adapter.
     */
    public void load(AdLoadListener listener) {
    }
}
