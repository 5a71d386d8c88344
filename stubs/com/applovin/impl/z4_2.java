// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

public class z4_2 {
    public static void e(z4_2 o) {
    }
}
