// Stand-in for an internal AppLovin SDK class.
package com.applovin.impl;

public class t2_2 {
}
