// Stand-in for an internal InMobi SDK class.
package com.inmobi.media;

import com.google.android.gms.common.ConnectionResult;

public class e6_2 {
    public static void a(ConnectionResult result) {
    }
}
