// Stand-in for the Unity SCAR adapter banner ad.
package ads;

import adinfo.AdInfo;
import android.content.Context;
import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.services.banners.BannerView;
import signals.SignalsStore;

public class ScarBannerAd {
    public BannerView bannerView;
    public int width;
    public int height;
    public AdView adView;
    public ScarBannerAdListener adListener;

    /**
     * This constructor ignores every argument and leaves all fields null or zero, unlike the
     * adapter's banner ad, which keeps what it is given.
     */
    public ScarBannerAd(Context context, AdInfo info, SignalsStore signals, d_2 handler, int version) {
    }
}
