/*
 * Maps the daily reward status reply: the current day and its reward, the balance, a "rewards"
 * list of longs, and int flags such as claimed_today, needs_ad, ad_allowed, region_blocked and
 * risk_blocked. The flags are exposed as raw ints, so callers decide what counts as set; only
 * getAdBlock replaces a missing value, with "". Fields are package-private, so classes in this
 * package can also read them directly.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DailyRewardStatus {

    @SerializedName("code")
    int code;
    @SerializedName("day")
    int day;
    @SerializedName("reward")
    long reward;
    @SerializedName("balance")
    long balance;
    @SerializedName("claimed_today")
    int claimedToday;
    @SerializedName("needs_ad")
    int needsAd;
    /**
     * Null when the key is absent; entries are boxed Long values.
     */
    @SerializedName("rewards")
    List<Long> rewards;
    @SerializedName("msg")
    String msg;
    @SerializedName("ad_allowed")
    int adAllowed;
    @SerializedName("region_blocked")
    int regionBlocked;
    @SerializedName("risk_blocked")
    int riskBlocked;
    @SerializedName("ad_block")
    String adBlock;

    public final int getAdAllowed() {
        return adAllowed;
    }

    /** Never null; an absent value reads as "". */
    public final String getAdBlock() {
        return adBlock == null ? "" : adBlock;
    }

    public final long getBalance() {
        return balance;
    }

    public final int getClaimedToday() {
        return claimedToday;
    }

    public final int getCode() {
        return code;
    }

    public final int getDay() {
        return day;
    }

    public final String getMsg() {
        return msg;
    }

    public final int getNeedsAd() {
        return needsAd;
    }

    public final int getRegionBlocked() {
        return regionBlocked;
    }

    public final List<Long> getRewards() {
        return rewards;
    }

    public final int getRiskBlocked() {
        return riskBlocked;
    }
}
