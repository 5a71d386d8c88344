// Stand-in for the AppLovin SDK MAX fullscreen ad implementation.
package com.applovin.impl.mediation.ads;

public class MaxFullscreenAdImpl {
    public static void c(MaxFullscreenAdImpl impl, String value) {
    }
}
