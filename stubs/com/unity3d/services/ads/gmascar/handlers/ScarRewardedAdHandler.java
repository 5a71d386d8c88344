// Stand-in for the Unity Ads SDK SCAR ad handler.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarRewardedAdHandler {
}
