// Stand-in for the AppLovin SDK MAX banner view implementation.
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void k(MaxAdViewImpl impl) {
    }
}
