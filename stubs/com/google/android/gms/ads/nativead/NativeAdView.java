/*
 * Stand-in for a native ad view of the ad SDKs (Google Mobile Ads, Audience Network), which no
 * registry here serves. It is not an ad network: loadAd() shows a plain sponsored row at once.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    private String adUnitId = "";

    public NativeAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(String adUnitId, int accentColor) {
        this.adUnitId = adUnitId;
        removeAllViews();
        TextView headline = new TextView(getContext());
        headline.setText("Sponsored");
        headline.setTextColor(accentColor);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        headline.setPadding(pad, pad, pad, pad);
        addView(headline);
    }
}
