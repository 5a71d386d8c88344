/*
 * Maps a user record, found nested in SpinStatusResponse, with identity, contact, referral, token
 * and salt strings, an int status, and balance kept as a string. Getters return fields as parsed,
 * so a missing string comes back null.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

public final class UserProfile {

    @SerializedName("uid")
    private String uid;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("profile")
    private String profile;
    @SerializedName("phone")
    private String phone;
    /**
     * Gson matches the key string exactly as written, so the key text, not the field name, decides
     * what is read.
     */
    @SerializedName("refferal_id")
    private String referralId;
    @SerializedName("ip")
    private String ip;
    @SerializedName("token")
    private String token;
    @SerializedName("status")
    private int status;
    @SerializedName("balance")
    private String balance;
    @SerializedName("from_refer")
    private int fromRefer;
    @SerializedName("emailVerified")
    private String emailVerified;
    /**
     * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a string,
     * number, map or list; it has no getter.
     */
    @SerializedName("reason")
    private Object reason;
    @SerializedName("salt")
    private String salt;
    @SerializedName("type")
    private String type;

    public final String getBalance() {
        return balance;
    }

    public final String getEmail() {
        return email;
    }

    public final int getFromRefer() {
        return fromRefer;
    }

    public final String getUid() {
        return uid;
    }

    public final String getName() {
        return name;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getProfile() {
        return profile;
    }

    public final String getReferralId() {
        return referralId;
    }

    public final String getToken() {
        return token;
    }

    public final String getSalt() {
        return salt;
    }

    public final String getType() {
        return type;
    }
}
