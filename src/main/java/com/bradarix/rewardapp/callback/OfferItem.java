/*
 * Maps one offer entry whose values, including point, coin and timer, are all read as strings, so
 * callers must parse any number they need; only status is numeric. Several parsed fields, such as
 * description, appurl, details and points, have no getter and are reachable only inside this
 * class.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

public final class OfferItem {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("browser_type")
    private String browserType;
    /**
     * point and the later points field bind to different keys; only getPoint is exposed.
     */
    @SerializedName("point")
    private String point;
    @SerializedName("coin")
    private String coin;
    @SerializedName("timer")
    private String timer;
    @SerializedName("app_name")
    private String appName;
    @SerializedName("description")
    private String description;
    @SerializedName("appurl")
    private String appUrl;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("url")
    private String url;
    @SerializedName("details")
    private String details;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private int status;
    @SerializedName("inserted_at")
    private String insertedAt;
    @SerializedName("points")
    private String points;
    public int pendingCount = 0;

    public final String getAppName() {
        return appName;
    }

    public final String getBrowserType() {
        return browserType;
    }

    public final String getCoin() {
        return coin;
    }

    public final String getId() {
        return id;
    }

    public final String getImage() {
        return image;
    }

    public final String getMessage() {
        return message;
    }

    public final String getPoint() {
        return point;
    }

    public final String getTimer() {
        return timer;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }

    public final String getUrl() {
        return url;
    }

    public final String getVideoId() {
        return videoId;
    }
}
