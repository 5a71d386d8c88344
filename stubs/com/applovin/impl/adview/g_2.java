// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl.adview;

public class g_2 {
}
