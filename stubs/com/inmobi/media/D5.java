// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class D5 {
    public static void a(D5 o) {
    }
}
