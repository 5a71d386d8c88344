// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class w1_2 {
    public static void d(w1_2 o) {
    }
}
