// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl.adview;

import android.view.MotionEvent;

public class a_2 {
    public static void a(a_2 o, MotionEvent event) {
    }
}
