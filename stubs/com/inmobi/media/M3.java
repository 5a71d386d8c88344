// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class M3 {
    public static void a(M3 o, Object value, boolean flag) {
    }
}
