// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl.sdk;

import java.util.List;

public class r_2 {
    public static void e(r_2 o, List list) {
    }
}
