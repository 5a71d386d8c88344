// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

public class z0_2 {
    public static void f(z0_2 o) {
    }
}
