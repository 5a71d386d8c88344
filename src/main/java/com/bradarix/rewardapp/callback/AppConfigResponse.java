/*
 * Holds the app configuration reply that Gson maps from JSON: top-level status fields plus three
 * lists, one of ad entries, one of spin-wheel entries and one of settings objects read from the
 * "data" key. Each field is bound to its JSON key by @SerializedName, so renaming a Java field is
 * harmless while editing a key string breaks the binding. Keys missing from the JSON leave fields
 * at Java defaults: null for strings and lists, 0 for numbers, false for booleans. Getters only
 * read fields; nothing here checks or changes the parsed values.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AppConfigResponse {

    /**
     * One entry of the "ads" list; as an inner rather than static class, each instance belongs to
     * an enclosing AppConfigResponse. The "ad_id" value is stored but has no getter here.
     */
    public final class AdConfig {

        @SerializedName("ad_id")
        private int adId;
        @SerializedName("slug")
        private String slug;
        @SerializedName("app_id")
        private String appId;
        @SerializedName("inter_id")
        private String interId;
        @SerializedName("reward_id")
        private String rewardId;

        public final String getAppId() {
            return appId;
        }

        public final String getInterId() {
            return interId;
        }

        public final String getRewardId() {
            return rewardId;
        }

        public final String getSlug() {
            return slug;
        }
    }

    /**
     * One entry of the "spin" list. Fields come in eight numbered pairs, position_n with pc_n, so
     * slot n is read through getPositionN together with getPrizeCodeN; all sixteen are strings and
     * read null when their key is absent.
     */
    public final class SpinConfig {

        @SerializedName("id")
        private int id;
        @SerializedName("position_1")
        private String position1;
        @SerializedName("position_2")
        private String position2;
        @SerializedName("position_3")
        private String position3;
        @SerializedName("position_4")
        private String position4;
        @SerializedName("position_5")
        private String position5;
        @SerializedName("position_6")
        private String position6;
        @SerializedName("position_7")
        private String position7;
        @SerializedName("position_8")
        private String position8;
        @SerializedName("pc_1")
        private String prizeCode1;
        @SerializedName("pc_2")
        private String prizeCode2;
        @SerializedName("pc_3")
        private String prizeCode3;
        @SerializedName("pc_4")
        private String prizeCode4;
        @SerializedName("pc_5")
        private String prizeCode5;
        @SerializedName("pc_6")
        private String prizeCode6;
        @SerializedName("pc_7")
        private String prizeCode7;
        @SerializedName("pc_8")
        private String prizeCode8;

        public final String getPrizeCode1() {
            return prizeCode1;
        }

        public final String getPrizeCode2() {
            return prizeCode2;
        }

        public final String getPrizeCode3() {
            return prizeCode3;
        }

        public final String getPrizeCode4() {
            return prizeCode4;
        }

        public final String getPrizeCode5() {
            return prizeCode5;
        }

        public final String getPrizeCode6() {
            return prizeCode6;
        }

        public final String getPrizeCode7() {
            return prizeCode7;
        }

        public final String getPrizeCode8() {
            return prizeCode8;
        }

        public final String getPosition1() {
            return position1;
        }

        public final String getPosition2() {
            return position2;
        }

        public final String getPosition3() {
            return position3;
        }

        public final String getPosition4() {
            return position4;
        }

        public final String getPosition5() {
            return position5;
        }

        public final String getPosition6() {
            return position6;
        }

        public final String getPosition7() {
            return position7;
        }

        public final String getPosition8() {
            return position8;
        }
    }

    /** Flat app-settings object. */
    public static final class AppSettings {

        /**
         * An absent numeric key reads as 0 and an absent boolean as false, so callers cannot tell
         * a missing value from an explicit 0 or false.
         */
        @SerializedName("inter")       private int    interstitialMode;
        @SerializedName("inter_id")    private String interId;
        /**
         * Gson matches this key string exactly as written, so the text in the annotation, not the
         * field name, decides which JSON value is read.
         */
        @SerializedName("interstital_count") private int interstitialCount;
        @SerializedName("banner")      private int    bannerCount;
        @SerializedName("banner_id")   private String bannerId;
        @SerializedName("native")      private int    nativeMode;
        @SerializedName("native_id")   private String nativeId;
        @SerializedName("share_msg")   private String shareMsg;
        @SerializedName("up_status")   private boolean upStatus;
        @SerializedName("up_btn")      private boolean upBtn;
        @SerializedName("up_link")     private String  upLink;
        @SerializedName("up_mode")     private String  upMode;
        @SerializedName("up_msg")      private String  upMsg;
        /**
         * Read as a whole number; up_status and up_btn beside it are booleans that read false when
         * absent.
         */
        @SerializedName("up_version")  private int     upVersion;
        /**
         * vpnEnabled has no getter; the outer isVpn reads a separate top-level "vpn" key.
         */
        @SerializedName("vpn")         private boolean vpnEnabled;
        @SerializedName("ui_style")    private int     uiStyle;
        @SerializedName("app_author")  private String  appAuthor;
        @SerializedName("app_email")   private String  appEmail;
        @SerializedName("app_contact") private String  appContact;
        @SerializedName("app_description") private String appDescription;
        @SerializedName("ad_not_load_credit") private int adNotLoadCredit;
        @SerializedName("active_ad")   private String  activeAd;
        @SerializedName("homepage")    private int     homepage;
        /**
         * The key is the camel-case "nativeCount", unlike the snake-case keys around it, so the
         * JSON must use that exact form.
         */
        @SerializedName("nativeCount") private int     nativeCount;

        public final int getInterstitialMode()  { return interstitialMode; }
        public final String getInterId()         { return interId; }
        public final int getInterstitialCount()  { return interstitialCount; }
        public final int getBannerCount()        { return bannerCount; }
        public final String getBannerId()        { return bannerId; }
        public final int getNativeMode()         { return nativeMode; }
        public final String getNativeId()        { return nativeId; }
        public final boolean isUpStatus()        { return upStatus; }
        public final boolean isUpBtn()           { return upBtn; }
        public final String getUpLink()          { return upLink; }
        public final String getUpMode()          { return upMode; }
        public final String getUpMsg()           { return upMsg; }
        public final int getUpVersion()          { return upVersion; }
        public final int getUiStyle()            { return uiStyle; }
        public final String getAppAuthor()       { return appAuthor; }
        public final String getAppEmail()        { return appEmail; }
        public final int getAdNotLoadCredit()    { return adNotLoadCredit; }
        public final String getActiveAd()        { return activeAd; }
        public final int getHomepage()           { return homepage; }
        public final String getAppDescription()  { return appDescription; }
        public final int getNativeCount()        { return nativeCount; }
    }

    @SerializedName("cpx")
    private String cpxKey;
    @SerializedName("message")
    private String message;
    /**
     * An int here, while BannerResponse reads its own "success" key as a string.
     */
    @SerializedName("success")
    private int success;
    @SerializedName("ref")
    private String ref;
    @SerializedName("vpn")
    private boolean vpn;
    @SerializedName("ads")
    private List<AdConfig> ads;
    @SerializedName("spin")
    private List<SpinConfig> spin;
    /**
     * The "data" key is parsed as a list of AppSettings; getAppSettings hands back that list as
     * is, so callers choose the element and must handle null when the key is absent or an empty
     * list when the JSON sends [].
     */
    @SerializedName("data")
    private List<AppSettings> settings;

    /**
     * Returns the parsed list itself rather than a copy, so changes made through it show to every
     * holder of this object.
     */
    public final List<AdConfig> getAds() {
        return ads;
    }

    public final List<AppSettings> getAppSettings() {
        return settings;
    }

    public final String getMessage() {
        return message;
    }

    public final String getRef() {
        return ref;
    }

    public final List<SpinConfig> getSpin() {
        return spin;
    }

    public final int getSuccess() {
        return success;
    }

    /**
     * Reads the top-level "vpn" key; false when absent.
     */
    public final boolean isVpn() {
        return vpn;
    }
}
