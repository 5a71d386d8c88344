// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class u0_2 {
    public static void a(x7_2 o, C0 c) {
    }
}
