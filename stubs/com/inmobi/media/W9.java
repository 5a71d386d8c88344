// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

import callback.Callback;

public class W9 {
    public static void a(Callback callback, ca_2 handler) {
    }
}
