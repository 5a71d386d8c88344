/*
 * Maps a survey list reply: an int success value and a "data" list of SurveyItem entries. Each
 * item holds title, description, image and hint strings, pointvalue and points as separate
 * strings, and input_type and status as ints. getItems returns the parsed list itself, null when
 * "data" is absent; success is parsed but has no getter.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SurveyListResponse {

    public final class SurveyItem {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("image")
        private String image;
        /**
         * pointvalue and points bind to different keys and are read through getPointValue and
         * getPoints respectively.
         */
        @SerializedName("pointvalue")
        private String pointValue;
        @SerializedName("points")
        private String points;
        @SerializedName("input_type")
        private int inputType;
        @SerializedName("hint")
        private String hint;
        @SerializedName("status")
        private int status;

        public final String getHint() {
            return hint;
        }

        public final String getId() {
            return id;
        }

        public final String getImage() {
            return image;
        }

        public final int getInputType() {
            return inputType;
        }

        public final String getPoints() {
            return points;
        }

        public final String getPointValue() {
            return pointValue;
        }

        public final int getStatus() {
            return status;
        }

        public final String getTitle() {
            return title;
        }
    }

    @SerializedName("success")
    private int success;
    @SerializedName("data")
    private List<SurveyItem> items;

    public final List<SurveyItem> getItems() {
        return items;
    }
}
