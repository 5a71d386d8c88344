// Stand-in for an internal InMobi SDK class.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio o) {
    }
}
