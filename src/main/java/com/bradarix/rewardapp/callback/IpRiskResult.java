/*
 * Maps an IP check reply into address, country and provider strings, an int risk value with a
 * "reasons" list, and three int flags for proxy, hosting and tor. The flag getters turn each int
 * into a boolean by testing for exactly 1, and getRiskLevel returns "" for a missing level.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Result of an IP risk check. */
public final class IpRiskResult {

    @SerializedName("code")
    int code;
    @SerializedName("ip")
    String ip;
    @SerializedName("country")
    String country;
    @SerializedName("isp")
    String isp;
    @SerializedName("proxy")
    int proxy;
    @SerializedName("hosting")
    int hosting;
    @SerializedName("tor")
    int tor;
    @SerializedName("risk")
    int risk;
    @SerializedName("reasons")
    List<String> reasons;
    @SerializedName("risk_level")
    String riskLevel;
    @SerializedName("source")
    String source;

    public final int getCode() {
        return code;
    }

    public final String getCountry() {
        return country;
    }

    public final String getIp() {
        return ip;
    }

    public final String getIsp() {
        return isp;
    }

    public final List<String> getReasons() {
        return reasons;
    }

    public final int getRisk() {
        return risk;
    }

    public final String getRiskLevel() {
        return riskLevel == null ? "" : riskLevel;
    }

    /**
     * For example hosting 1 gives true, while 0, 2 or a missing key give false.
     */
    public final boolean isHosting() {
        return hosting == 1;
    }

    public final boolean isProxy() {
        return proxy == 1;
    }

    public final boolean isTor() {
        return tor == 1;
    }
}
