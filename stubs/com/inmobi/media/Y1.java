// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

import android.webkit.WebView;

public class Y1 {
    public static void a(WebView webView) {
    }
}
