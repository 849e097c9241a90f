/*
 * Payment part of FastLaneUpdate: a method string and a FastLaneId card, both set once; getMethod
 * maps a null method to "".
 */
package com.galnevik.android.model.customer.fastlane;

public final class PaymentInfo {
    private String method;
    private FastLaneId creditCard;

    public PaymentInfo(String method, FastLaneId creditCard) {
        this.method = method;
        this.creditCard = creditCard;
    }

    public FastLaneId getCreditCard() {
        return creditCard;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }
}
