// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class f2_2 {
    public static void a() {
    }
    public static void a(T1 t, L4 l) {
    }
}
