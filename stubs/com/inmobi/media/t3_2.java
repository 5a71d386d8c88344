// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;

public class t3_2 {
    public static void b(WindowInsets insets, Context context) {
    }
}
