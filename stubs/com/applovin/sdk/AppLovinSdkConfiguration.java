// Stand-in for the AppLovin SDK configuration type.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
