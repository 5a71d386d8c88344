// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

public class d0_2 {
    public static void i(d0_2 o) {
    }
}
