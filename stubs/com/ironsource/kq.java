// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class kq {
    public static void c(kq o, mj m) {
    }
}
