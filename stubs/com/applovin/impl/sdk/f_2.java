// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl.sdk;

public class f_2 {
    public static void a(f_2 o) {
    }
}
