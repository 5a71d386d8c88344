// Stand-in for an AppLovin SDK string helper: joins strings.
package com.applovin.impl;

public class g9 {
    public static String c(String a, String b) {
        return a + b;
    }

    public static String d(StringBuilder sb, String s, char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }
}
