// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class fd {
    public static void K(fd o) {
    }
}
