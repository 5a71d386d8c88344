// Stand-in for an internal Vungle SDK class.
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    public static void a(OMInjector o) {
    }
}
