package ads;

import android.app.Activity;
import android.content.Context;

import com.bradarix.rewardapp.App;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The app's interstitial ad. When a shown ad closes, the pending listener is told once and the
 * next ad is loaded; when there is none to show, the fallback runs if one is set.
 */
public final class AdManager implements InterstitialAd.Listener {

    public interface Listener {
        void onFinished();
    }

    public boolean isLoaded;
    public Listener pendingListener;
    public boolean hasFallback;
    public Runnable fallback;

    private final Context context;
    private InterstitialAd ad;

    public AdManager(Context context) {
        this.context = context;
        load();
    }

    public void load() {
        if (!isLoaded) {
            InterstitialAd.load(context, App.settings == null ? "" : App.settings.getString("inter_id"), this);
        }
    }

    public void show(Activity activity) {
        if (!isLoaded || ad == null) {
            if (hasFallback && fallback != null) {
                fallback.run();
            }
            return;
        }
        isLoaded = false;
        InterstitialAd shown = ad;
        ad = null;
        shown.show(activity);
    }

    @Override
    public void onAdLoaded(InterstitialAd loaded) {
        ad = loaded;
        isLoaded = true;
    }

    @Override
    public void onAdClosed(InterstitialAd closed) {
        Listener listener = pendingListener;
        pendingListener = null;
        if (listener != null) {
            listener.onFinished();
        }
        load();
    }
}
