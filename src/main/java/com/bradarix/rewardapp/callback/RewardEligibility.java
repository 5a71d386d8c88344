/*
 * Maps a reward eligibility reply with a balance, a threshold and a reward range given as
 * reward_min and reward_max, all longs. The eligible and reward values are parsed but have no
 * getter here, and msg may be null when absent.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

public final class RewardEligibility {

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("balance")
    private long balance;
    @SerializedName("threshold")
    private long threshold;
    @SerializedName("eligible")
    private int eligible;
    @SerializedName("reward")
    private long reward;
    @SerializedName("reward_min")
    private long rewardMin;
    @SerializedName("reward_max")
    private long rewardMax;
    @SerializedName("claimed")
    private int claimed;

    public final long getBalance() {
        return balance;
    }

    /**
     * Raw int; a missing key reads 0.
     */
    public final int getClaimed() {
        return claimed;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final long getRewardMax() {
        return rewardMax;
    }

    public final long getRewardMin() {
        return rewardMin;
    }

    public final long getThreshold() {
        return threshold;
    }
}
