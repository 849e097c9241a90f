/*
 * Pairs a payment methods response with a list of ShippingSelection entries. The shipping list is
 * returned through AppUtils.nonNullList, while the payment options are returned as stored.
 */
package com.galnevik.android.model.customer.fastlane;

import app.di.AppUtils;

import java.util.List;

public final class FastLaneOptions {

    private PaymentMethodsResponse paymentOptions;
    private List<ShippingSelection> shippingOptions;

    public PaymentMethodsResponse getPaymentOptions() {
        return paymentOptions;
    }

    public List<ShippingSelection> getShippingOptions() {
        return AppUtils.nonNullList(shippingOptions);
    }
}
