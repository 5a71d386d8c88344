// Stand-in for the LevelPlay ad info type.
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
