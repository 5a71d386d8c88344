// Stand-in for the Unity Ads SDK SCAR bidding manager.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager o) {
    }
    public static void b(BiddingBaseManager o, String value) {
    }
}
