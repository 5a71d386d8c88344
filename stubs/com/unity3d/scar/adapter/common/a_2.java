// Stand-in for the Unity Ads SDK SCAR signals listener type.
package com.unity3d.scar.adapter.common;

public class a_2 {
}
