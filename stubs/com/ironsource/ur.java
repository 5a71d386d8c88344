// Stand-in for an internal ironSource SDK class.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class ur {
    public static void h(IronSourceError error) {
    }
    public static void c(hs o) {
    }
    public static void b(mr o, IronSourceError error) {
    }
}
