// Stand-in for an internal ironSource SDK class.
package com.ironsource;

import com.unity3d.mediation.LevelPlayAdInfo;

public class zk {
    public static void r(zk o) {
    }
    public static void o(zk o) {
    }
    public static void k(zk o, LevelPlayAdInfo info) {
    }
}
