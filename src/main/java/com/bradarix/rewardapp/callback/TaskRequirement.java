/*
 * Maps a task requirement reply as raw ints: required, completed and remaining counts with a
 * locked value and a code. Unlike TaskItem, locked comes back as an int, not a boolean; remaining
 * and msg are parsed but have no getter.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

public final class TaskRequirement {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("required")
    private int required;

    @SerializedName("completed")
    private int completed;

    @SerializedName("remaining")
    private int remaining;

    @SerializedName("locked")
    private int locked;

    public final int getCode() {
        return code;
    }

    public final int getCompleted() {
        return completed;
    }

    public final int getLocked() {
        return locked;
    }

    public final int getRequired() {
        return required;
    }

}
