/*
 * Maps one offer's detail reply: display text and colors, offer and browser types, offerwall slug
 * and URL, tagging values such as uid_type and u_tag, a status, and unlock_points with its
 * unlock_text. Getters return fields unchanged, so missing strings come back null and missing
 * numbers as 0. Fields are package-private, so classes in this package can read them directly,
 * including level and advid_tag, which have no getter.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

public final class OfferDetail {

    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("thumb")
    String thumb;
    @SerializedName("card_color")
    String cardColor;
    @SerializedName("text_color")
    String textColor;
    @SerializedName("offer_type")
    String offerType;
    /**
     * An int here, while OfferItem and OfferListResponse read their "browser_type" key as a
     * string.
     */
    @SerializedName("browser_type")
    int browserType;
    @SerializedName("offerwall_slug")
    String offerwallSlug;
    @SerializedName("offerwall_url")
    String offerwallUrl;
    @SerializedName("level")
    String level;
    @SerializedName("uid_type")
    String uidType;
    @SerializedName("u_tag")
    String uTag;
    @SerializedName("advid_tag")
    String advidTag;
    @SerializedName("status")
    int status;
    /**
     * A long, so large point values fit; 0 when the key is absent.
     */
    @SerializedName("unlock_points")
    long unlockPoints;
    @SerializedName("unlock_text")
    String unlockText;

    public final int getBrowserType() {
        return browserType;
    }

    public final String getCardColor() {
        return cardColor;
    }

    public final String getDescription() {
        return description;
    }

    public final String getId() {
        return id;
    }

    public final String getOfferType() {
        return offerType;
    }

    public final String getOfferwallSlug() {
        return offerwallSlug;
    }

    public final String getOfferwallUrl() {
        return offerwallUrl;
    }

    public final int getStatus() {
        return status;
    }

    public final String getTextColor() {
        return textColor;
    }

    public final String getThumb() {
        return thumb;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUTag() {
        return uTag;
    }

    public final String getUidType() {
        return uidType;
    }

    public final long getUnlockPoints() {
        return unlockPoints;
    }

    public final String getUnlockText() {
        return unlockText;
    }

}
