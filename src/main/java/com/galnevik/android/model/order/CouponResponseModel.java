/*
 * Coupon data on an order, with getters that hide missing values: amounts pass through
 * AppUtils.doubleOrZero, and text fields give empty strings in place of null.
 */
package com.galnevik.android.model.order;

import app.di.AppUtils;

public final class CouponResponseModel {
    private String code;
    private Double discount;
    private Double cashback;
    private String cashbackDescription;

    @Override
    public String toString() {
        return "ND_CouponResponseModel{" +
                "code='" + code + '\'' +
                ", discount=" + discount +
                ", cashback=" + cashback +
                ", cashbackDescription=" + cashbackDescription +
                '}';
    }

    public Double getCashback() {
        return AppUtils.doubleOrZero(cashback);
    }

    public String getCashbackDescription() {
        return cashbackDescription == null ? "" : cashbackDescription;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public Double getDiscount() {
        return AppUtils.doubleOrZero(discount);
    }

    /**
     * Only the code can change after creation; the other fields have no setters.
     */
    public void setCode(String otpCode) {
        code = otpCode;
    }
}
