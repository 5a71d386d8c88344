// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class rl {
    public static void c(rl o, Runnable runnable) {
    }
}
