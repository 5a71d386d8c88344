// Stand-in for an internal InMobi SDK web view helper; consumes nothing.
package com.inmobi.media;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;

public class za_2 {
    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
    }
    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
    }
    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
