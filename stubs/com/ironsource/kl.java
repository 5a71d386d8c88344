// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class kl {
    public static void h(kl o) {
    }
}
