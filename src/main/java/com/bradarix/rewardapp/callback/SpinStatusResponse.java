/*
 * Maps a spin status reply: balance and data as strings, int count, interval and spinlimit values,
 * a message, and a nested UserProfile under "user". The extraKey field binds to the JSON key
 * exactly as written in its annotation and is read through getExtraKey.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

public final class SpinStatusResponse {

    @SerializedName("balance")
    private String balance;
    @SerializedName("data")
    private String spinData;
    @SerializedName("code")
    private int code;
    @SerializedName("count")
    private int count;
    @SerializedName("interval")
    private int interval;
    @SerializedName("msg")
    private String msg;
    @SerializedName("spinlimit")
    private int spinLimit;
    /**
     * Gson matches this key string exactly, so it must stay as written even if the field is
     * renamed.
     */
    @SerializedName("WkdWMmFXTmxYMmxr")
    private String extraKey;
    @SerializedName("user")
    private UserProfile user;

    public final String getBalance() {
        return balance;
    }

    public final int getCode() {
        return code;
    }

    public final int getCount() {
        return count;
    }

    public final String getSpinData() {
        return spinData;
    }

    public final int getInterval() {
        return interval;
    }

    public final String getMsg() {
        return msg;
    }

    public final int getSpinLimit() {
        return spinLimit;
    }

    public final UserProfile getUser() {
        return user;
    }

    public final String getExtraKey() {
        return extraKey;
    }
}
