/*
 * Gson model of a referral list answer. Code and msg report the result, and data holds one
 * ReferItem per referred user, each with a name, an image and a date string.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The users who joined with the current user's refer code. */
public final class ReferResponse {

    /**
     * The date is kept as the raw string the server sent and is never parsed here.
     */
    public static final class ReferItem {
        @SerializedName("name")
        private String name;
        @SerializedName("image")
        private String image;
        @SerializedName("date")
        private String date;

        public final String getName() {
            return name;
        }

        public final String getImage() {
            return image;
        }

        public final String getDate() {
            return date;
        }
    }

    /**
     * Stays 0 when the key is missing.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<ReferItem> data;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    /** Null when the payload has no "data" key. */
    public final List<ReferItem> getData() {
        return data;
    }
}
