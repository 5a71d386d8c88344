package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

/** A row of the languages list (name, code, flag) and of the social links list (title, image, link). */
public final class LanguageItem {

    @SerializedName("name")
    private String name;
    @SerializedName("code")
    private String code;
    @SerializedName("flag")
    private String flag;
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("link")
    private String link;

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

    public final String getFlag() {
        return flag;
    }

    public final String getTitle() {
        return title;
    }

    public final String getImage() {
        return image;
    }

    public final String getLink() {
        return link;
    }
}
