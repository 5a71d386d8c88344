// Stand-in for an internal ironSource SDK class.
package com.ironsource;

public class ir {
}
