// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class y_2 {
    public static void g(y_2 o) {
    }
}
