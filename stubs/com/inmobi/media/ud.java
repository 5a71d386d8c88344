// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class ud {
    public static void b() {
    }
}
