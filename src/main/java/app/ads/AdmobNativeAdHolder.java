package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;

/** A native-ad row of the offer list: fills its container with a native ad in the accent colour. */
public final class AdmobNativeAdHolder extends RecyclerView.ViewHolder {

    public AdmobNativeAdHolder(View itemView, Context context, String nativeId, String colorHex, android.widget.FrameLayout container) {
        super(itemView);
        fill(context, nativeId, colorHex, container);
    }

    /** Fills the container with a native ad for nativeId in the accent colour colorHex. */
    static void fill(Context context, String nativeId, String colorHex, android.view.ViewGroup container) {
        int accent;
        try {
            accent = Color.parseColor(colorHex);
        } catch (RuntimeException e) {
            accent = Color.BLACK;
        }
        NativeAdView adView = new NativeAdView(context);
        adView.loadAd(nativeId, accent);
        container.removeAllViews();
        container.addView(adView);
    }
}
