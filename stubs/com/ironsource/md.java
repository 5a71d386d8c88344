// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class md {
    public static void i(md o) {
    }
}
