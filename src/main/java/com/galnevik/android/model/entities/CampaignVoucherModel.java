/*
 * Gson-mapped campaign voucher with an id, code, name, discount percentage and validity dates. The
 * String getters return an empty string for null, but the id and both dates are returned as stored
 * and may be null. toString prints raw field values, so missing fields appear there as null.
 */
package com.galnevik.android.model.entities;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public final class CampaignVoucherModel {

    /**
     * The JSON key "id" is read into voucherId, an Integer that stays null when the key is absent.
     */
    @SerializedName("id")
    private Integer voucherId;

    private String code;
    private String name;
    /**
     * Kept as a String, so any number formatting or parsing is left to callers.
     */
    private String discountPercentage;
    private Date fromDate;
    private Date toDate;

    public String getCode() {
        return code == null ? "" : code;
    }

    public String getDiscountPercentage() {
        return discountPercentage == null ? "" : discountPercentage;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public Date getToDate() {
        return toDate;
    }

    public Integer getVoucherId() {
        return voucherId;
    }

    @Override
    public String toString() {
        return "CampaignVoucherModel{" +
                "voucherId='" + voucherId + '\'' +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", discountPercentage='" + discountPercentage + '\'' +
                ", fromDate='" + fromDate + '\'' +
                ", toDate='" + toDate + '\'' +
                '}';
    }
}
