// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;

public class k_2 {
    public static void a(k_2 o, AppLovinSdk.SdkInitializationListener listener) {
    }
}
