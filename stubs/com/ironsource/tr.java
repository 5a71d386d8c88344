// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class tr {
    public static void d(ir o) {
    }
}
