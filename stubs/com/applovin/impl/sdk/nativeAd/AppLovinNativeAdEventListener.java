// Stand-in for the AppLovin SDK native ad event listener.
package com.applovin.impl.sdk.nativeAd;

public interface AppLovinNativeAdEventListener {
}
