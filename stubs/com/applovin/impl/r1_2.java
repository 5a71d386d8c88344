// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

import com.applovin.impl.adview.g_2;

public class r1_2 {
    public static void i(g_2 view, Runnable runnable) {
    }
}
