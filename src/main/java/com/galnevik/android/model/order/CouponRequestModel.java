/*
 * Request payload pairing a coupon code with the current order state, plus a debug string that
 * prints both; only the coupon has a getter.
 */
package com.galnevik.android.model.order;

public final class CouponRequestModel {

    private String coupon;

    private PlaceOrderStateModel order;

    public CouponRequestModel(String str, PlaceOrderStateModel placeOrderStateModel) {
        this.coupon = str;
        this.order = placeOrderStateModel;
    }

    public String getCoupon() {
        return this.coupon;
    }

    @Override
    public String toString() {
        return "CouponRequestModel{coupon='" + this.coupon + "', order=" + this.order + "}";
    }
}
