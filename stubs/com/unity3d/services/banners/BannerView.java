// Stand-in for the Unity Ads SDK banner view.
package com.unity3d.services.banners;

public class BannerView {
}
