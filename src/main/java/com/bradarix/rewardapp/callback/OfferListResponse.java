/*
 * Maps a reply holding an int success value and a "data" list of BrowserOffer entries. Every
 * BrowserOffer value, including time and coin, is a string, so callers parse numbers themselves.
 * getOffers returns the parsed list itself, null when "data" is absent.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OfferListResponse {

    /**
     * An inner class, so each instance belongs to an enclosing OfferListResponse; created_at is
     * parsed but has no getter.
     */
    public final class BrowserOffer {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("link")
        private String link;
        @SerializedName("time")
        private String time;
        @SerializedName("coin")
        private String coin;
        @SerializedName("image")
        private String image;
        /**
         * Kept as the raw string the JSON sends; nothing here checks its value.
         */
        @SerializedName("orientation")
        private String orientation;
        @SerializedName("browser_type")
        private String browserType;
        @SerializedName("created_at")
        private String createdAt;

        public final String getTitle() {
            return title;
        }

        public final String getTime() {
            return time;
        }

        public final String getLink() {
            return link;
        }

        public final String getOrientation() {
            return orientation;
        }

        public final String getImage() {
            return image;
        }

        public final String getId() {
            return id;
        }

        public final String getDescription() {
            return description;
        }

        public final String getCoin() {
            return coin;
        }

        public final String getBrowserType() {
            return browserType;
        }
    }

    @SerializedName("success")
    private int success;
    @SerializedName("data")
    private List<BrowserOffer> offers;

    public final List<BrowserOffer> getOffers() {
        return offers;
    }

    /**
     * An int, so a missing key and an explicit 0 both read 0.
     */
    public final int getSuccess() {
        return success;
    }
}
