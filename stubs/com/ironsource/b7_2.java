// Stand-in for an internal ironSource SDK class.
package com.ironsource;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class b7_2 {
    public static void c(b7_2 o, IronSourceError error) {
    }
}
