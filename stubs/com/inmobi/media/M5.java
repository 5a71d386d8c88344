// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class M5 {
    public static void b(M5 o) {
    }
}
