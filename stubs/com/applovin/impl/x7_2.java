// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

public class x7_2 {
    public static void d(x7_2 o, String value) {
    }
}
