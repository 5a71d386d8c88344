// Stand-in for an internal ironSource SDK controller class.
package com.ironsource.sdk.controller;

public class v_2 {
    public static class r_2 {
        public static void a(r_2 o, String value) {
        }
    }
}
