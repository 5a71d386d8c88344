/*
 * Maps the reply to a reward claim: a result code and message, balance and reward amounts as
 * longs, counters such as remaining and cap, and an optional nested ClaimAttempt from the
 * "attempt" key. The reason getters here and in ClaimAttempt turn a missing value into "", so
 * callers can test the text without a null check; the other string getters can still return null.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

/** Result of a reward claim request. */
public final class ClaimResponse {

    @SerializedName("code") private int code;
    @SerializedName("msg") private String msg;
    @SerializedName("reason") private String reason;
    @SerializedName("balance") private long balance;
    @SerializedName("reward") private long reward;
    @SerializedName("attempt_id") private int attemptId;
    @SerializedName("reused") private int reused;
    @SerializedName("next_in") private long nextIn;
    @SerializedName("remaining") private int remaining;
    @SerializedName("cap") private int cap;
    @SerializedName("url") private String url;
    @SerializedName("enabled") private int enabled;

    /**
     * Null when the reply has no "attempt" object, so check it before calling its getters.
     */
    @SerializedName("attempt") private ClaimAttempt attempt;

    public final ClaimAttempt getAttempt() {
        return attempt;
    }

    public final int getAttemptId() {
        return attemptId;
    }

    public final long getBalance() {
        return balance;
    }

    public final int getCap() {
        return cap;
    }

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final long getNextIn() {
        return nextIn;
    }

    /**
     * A reply without "reason", or with it set to null, yields "" rather than null.
     */
    public final String getReason() {
        return reason == null ? "" : reason;
    }

    public final int getRemaining() {
        return remaining;
    }

    public final long getReward() {
        return reward;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * Only the exact value 1 counts as enabled; 0, 2 or an absent key all give false.
     */
    public final boolean isEnabled() {
        return enabled == 1;
    }

    /** A single claim attempt. */
    public static final class ClaimAttempt {
        @SerializedName("id") private int id;
        @SerializedName("status") private String status;
        @SerializedName("reward") private long reward;
        @SerializedName("reason") private String reason;

        public final String getReason() {
            return reason == null ? "" : reason;
        }

        public final long getReward() {
            return reward;
        }

        public final String getStatus() {
            return status == null ? "" : status;
        }
    }
}
