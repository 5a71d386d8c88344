// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class s8_2 {
    public static void a(s8_2 o) {
    }
}
