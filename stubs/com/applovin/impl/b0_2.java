// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

import android.hardware.SensorEventListener;

public class b0_2 {
    public static void a(b0_2 o, SensorEventListener listener) {
    }
}
