// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class ed {
    public static void a(fd o) {
    }
}
