// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class J2 {
    public static void a(J2 o) {
    }
}
