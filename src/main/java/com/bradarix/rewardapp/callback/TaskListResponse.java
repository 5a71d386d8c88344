/*
 * Maps a task list reply with a code, a message and a "data" list of TaskItem entries. Each item
 * carries type, title, icon and badge strings, an int status and a locked flag; getTasks returns
 * the parsed list itself, and code, msg and status are parsed without getters.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class TaskListResponse {

    /** A single task item in the task list. */
    public final class TaskItem {

        @SerializedName("type")
        private String type;

        @SerializedName("offer_title")
        private String offerTitle;

        @SerializedName("offer_icon")
        private String offerIcon;

        @SerializedName("status")
        private int status;

        @SerializedName("badge")
        private String badge;

        /** 1 = locked. */
        @SerializedName("locked")
        private int locked;

        public final String getBadge() {
            return badge;
        }

        public final String getOfferTitle() {
            return offerTitle;
        }

        public final String getOfferIcon() {
            return offerIcon;
        }

        public final String getType() {
            return type;
        }

        /**
         * Only 1 means locked; 0, any other number or a missing key gives false.
         */
        public final boolean isLocked() {
            return locked == 1;
        }
    }

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private List<TaskItem> tasks;

    public final List<TaskItem> getTasks() {
        return tasks;
    }
}
