/*
 * Maps one transaction entry. Amounts, status, type and dates are all strings, so callers parse
 * them; id, request_id and on_hold are ints, with only on_hold exposed. Many parsed fields, such
 * as mobile_no, detail and admin_remarks, have no getter.
 */
package com.bradarix.rewardapp.callback;

import com.google.gson.annotations.SerializedName;

public final class TransactionRecord {

    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("request_id")
    private int requestId;
    @SerializedName("detail")
    private String detail;
    @SerializedName("amount")
    private String amount;
    @SerializedName("type")
    private String type;
    @SerializedName("tran_type")
    private String tranType;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("api_type")
    private String apiType;
    @SerializedName("status")
    private String status;
    /**
     * Gson matches the key string exactly as written, so changing it breaks the binding even if
     * the field name stays.
     */
    @SerializedName("orginal_amount")
    private String originalAmount;
    @SerializedName("on_hold")
    private int onHold;
    @SerializedName("admin_remarks")
    private String adminRemarks;
    @SerializedName("remained_balance")
    private String remainedBalance;
    @SerializedName("date")
    private String date;
    @SerializedName("inserted_at")
    private String insertedAt;
    public int pendingCount = 0;
    @SerializedName("updated_at")
    private String updatedAt;

    public final String getAmount() {
        return amount;
    }

    public final String getDate() {
        return date;
    }

    public final String getInsertedAt() {
        return insertedAt;
    }

    public final int getOnHold() {
        return onHold;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final String getStatus() {
        return status;
    }

    public final String getTranType() {
        return tranType;
    }

    public final String getType() {
        return type;
    }
}
