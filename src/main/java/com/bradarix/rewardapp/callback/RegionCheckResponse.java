/*
 * Maps a region check reply; allowed and code come back as raw ints, while country and msg are
 * parsed without getters, so only code in this package can read them.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

public final class RegionCheckResponse {

    @SerializedName("country")
    String country;
    @SerializedName("allowed")
    int allowed;
    @SerializedName("code")
    int code;
    @SerializedName("msg")
    String msg;
    @SerializedName("locked_country")
    String lockedCountry;

    public final int getAllowed() {
        return allowed;
    }

    public final int getCode() {
        return code;
    }

    public final String getLockedCountry() {
        return lockedCountry;
    }
}
