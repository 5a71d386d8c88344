// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

import callback.Callback;

public class ca_2 {
    public static void b(Callback callback, ca_2 handler) {
    }
}
