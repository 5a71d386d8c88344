// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

public class s1_2 {
    public static void D(s1_2 o) {
    }
}
