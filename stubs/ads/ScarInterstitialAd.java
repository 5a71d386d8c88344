// Stand-in for the Unity SCAR adapter interstitial ad.
package ads;

import adinfo.AdInfo;
import adinfo.AdLoadListener;
import android.content.Context;
import com.unity3d.scar.adapter.common.d_2;
import signals.SignalsStore;

public class ScarInterstitialAd {
    public ScarInterstitialAdListener adListener;

    public ScarInterstitialAd(Context context, AdInfo info, SignalsStore signals, d_2 handler, int version) {
    }

    /**
     * Empty here: no ad is requested and listener.onAdLoaded is never called, unlike the adapter,
     * which loads an ad and reports it.
     */
    public void load(AdLoadListener listener) {
    }
}
