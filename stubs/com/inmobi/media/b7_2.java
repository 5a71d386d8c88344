// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class b7_2 {
    public static void a(b7_2 o) {
    }
}
