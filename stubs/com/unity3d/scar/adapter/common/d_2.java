// Stand-in for the Unity Ads SDK SCAR ads error handler.
package com.unity3d.scar.adapter.common;

public class d_2 {
}
