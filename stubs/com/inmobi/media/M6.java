// Stand-in for an internal InMobi SDK touch/key handler; consumes nothing.
package com.inmobi.media;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

public class M6 {
    public static boolean a(M6 o, View view, int keyCode, KeyEvent event) {
        return false;
    }
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
