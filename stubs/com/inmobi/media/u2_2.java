// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class u2_2 {
    public static void a() {
    }
}
