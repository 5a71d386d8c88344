// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl.mediation;

import com.applovin.impl.t2_2;

public class c_2 {
    public static void a(c_2 o, t2_2 ad) {
    }
}
