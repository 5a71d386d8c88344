/*
 * Maps a leaderboard reply: an enabled flag, a month label, an ends_in count, a "prizes" list of
 * doubles, a "top" list of ranked LeaderboardEntry objects, and the caller's own rank with a
 * total. Entries return "" for a missing account or method, while the outer getters pass lists and
 * strings through unchanged, so those can be null.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LeaderboardResponse {

    /** A single ranked leaderboard entry. */
    public static final class LeaderboardEntry {

        @SerializedName("rank")
        private int rank;
        @SerializedName("account")
        private String account;
        /**
         * A double, so prize amounts with fractions survive parsing.
         */
        @SerializedName("prize")
        private double prize;
        @SerializedName("method")
        private String method;

        public final String getAccount() {
            return account == null ? "" : account;
        }

        public final String getMethod() {
            return method == null ? "" : method;
        }

        public final double getPrize() {
            return prize;
        }

        public final int getRank() {
            return rank;
        }
    }

    @SerializedName("code")
    private int code;
    /** 1 = enabled. */
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("month")
    private String month;
    @SerializedName("ends_in")
    private long endsIn;
    @SerializedName("prizes")
    private List<Double> prizes;
    @SerializedName("top")
    private List<LeaderboardEntry> top;
    @SerializedName("my_rank")
    private int myRank;
    @SerializedName("total")
    private int total;

    public final int getCode() {
        return code;
    }

    public final long getEndsIn() {
        return endsIn;
    }

    public final String getMonth() {
        return month;
    }

    public final int getMyRank() {
        return myRank;
    }

    public final List<Double> getPrizes() {
        return prizes;
    }

    public final List<LeaderboardEntry> getTop() {
        return top;
    }

    /**
     * Only 1 counts as enabled; any other number or a missing key gives false.
     */
    public final boolean isEnabled() {
        return enabled == 1;
    }
}
