// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class cl {
    public static void p(cl o) {
    }
    public static void q(cl o) {
    }
}
