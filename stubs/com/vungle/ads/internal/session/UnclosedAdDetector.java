// Stand-in for an internal Vungle SDK class.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void c(UnclosedAdDetector o) {
    }
}
