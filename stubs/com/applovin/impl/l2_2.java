// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;

public class l2_2 {
    public static void n(AppLovinNativeAdEventListener listener, AppLovinNativeAd ad) {
    }
}
