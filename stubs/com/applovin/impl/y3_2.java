// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

public class y3_2 {
    public static void i(y3_2 o) {
    }
    public static void o(y3_2 o) {
    }
}
