// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

import android.webkit.WebView;

public class s3_2 {
    public static void e(s3_2 o) {
    }
    public static void a(s3_2 o) {
    }
    public static void b(s3_2 o, WebView webView) {
    }
}
