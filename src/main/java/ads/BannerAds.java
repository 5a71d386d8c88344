/*
 * Builds a new banner view for the configured banner unit, makes it the container's only child by
 * clearing old views first, then starts its load.
 */
package ads;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.bradarix.rewardapp.App;
import com.google.android.gms.ads.AdView;

/** Puts a banner ad into a screen's banner container. */
public final class BannerAds {

    public static void load(Activity activity, RelativeLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(App.settings.getString("banner_id"));
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd();
    }
}
