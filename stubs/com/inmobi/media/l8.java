// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

import android.view.View;

public class l8 {
    public static void a(l8 o, View view) {
    }
}
