// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class ka_2 {
    public static void c() {
    }
}
