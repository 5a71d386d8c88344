// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

public class v1_2 {
    public static void G(v1_2 o) {
    }
    public static void D(v1_2 o) {
    }
}
