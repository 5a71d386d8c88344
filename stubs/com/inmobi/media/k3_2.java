// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

public class k3_2 {
    public static void O() {
    }
    public static void M() {
    }
    public static void K() {
    }
}
