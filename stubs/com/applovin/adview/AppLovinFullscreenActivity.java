// Stand-in for the AppLovin SDK fullscreen ad activity.
package com.applovin.adview;

public class AppLovinFullscreenActivity {
    public static void b(AppLovinFullscreenActivity activity) {
    }
    public static void c(AppLovinFullscreenActivity activity, Long time) {
    }
}
