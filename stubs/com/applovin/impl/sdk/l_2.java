// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl.sdk;

public class l_2 {
    public static void b(l_2 o) {
    }
}
