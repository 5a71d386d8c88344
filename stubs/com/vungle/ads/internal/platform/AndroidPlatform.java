// Stand-in for an internal Vungle SDK class.
package com.vungle.ads.internal.platform;

import callbacks.PlatformCallback;

public class AndroidPlatform {
    public static void a(AndroidPlatform o, PlatformCallback callback) {
    }
}
