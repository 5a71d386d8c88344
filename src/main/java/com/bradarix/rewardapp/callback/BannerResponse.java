/*
 * Maps a banner list reply: a "success" value read as a string and a "data" list of BannerItem
 * entries, each carrying image, link and click-action strings. Only banner, link and onclick have
 * getters; the other parsed fields are stored but not exposed.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BannerResponse {

    public final class BannerItem {

        @SerializedName("id")
        private int id;
        @SerializedName("banner")
        private String banner;
        @SerializedName("link")
        private String link;
        @SerializedName("status")
        private int status;
        @SerializedName("bannertype")
        private String bannerType;
        @SerializedName("onclick")
        private String onclick;
        @SerializedName("created_at")
        private String createdAt;

        public final String getBanner() {
            return banner;
        }

        public final String getLink() {
            return link;
        }

        public final String getOnclick() {
            return onclick;
        }
    }

    /**
     * Kept as a String, so callers compare text rather than a number.
     */
    @SerializedName("success")
    private String success;
    @SerializedName("data")
    private List<BannerItem> banners;

    public final List<BannerItem> getBanners() {
        return banners;
    }

    public final String getSuccess() {
        return success;
    }
}
