// Stand-in for the Unity Ads SDK SCAR base adapter: loaded ads by placement id.
package com.unity3d.scar.adapter.common;

import adinfo.AdInfo;
import android.content.Context;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares the load methods only; Unity's adapter base also shows the ads it has loaded.
 */
public abstract class j_2 {
    public final Map<String, Object> b = new HashMap<>();
    public final d_2 d;

    public j_2(d_2 handler) {
        this.d = handler;
    }

    public abstract void a(Context context, AdInfo info, ScarRewardedAdHandler handler);

    public abstract void b(Context context, BannerView view, AdInfo info, int width, int height, ScarBannerAdHandler handler);

    public abstract void c(Context context, AdInfo info, ScarInterstitialAdHandler handler);
}
