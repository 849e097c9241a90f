/*
 * Customer's stored cards, payment methods and shipping options. Each getter returns its field
 * through AppUtils.nonNullList or AppUtils.nonNullMap rather than returning the field directly.
 */
package com.galnevik.android.model.customer.fastlane;

import app.di.AppUtils;

import java.util.List;
import java.util.Map;

public final class FastLaneCustomer {

    List<StoredCard> cards;
    private Map<String, Object> paymentMethods;
    List<Object> shippingOptions;

    public List<StoredCard> getCards() {
        return AppUtils.nonNullList(cards);
    }

    public Map<String, Object> getPaymentMethods() {
        return AppUtils.nonNullMap(paymentMethods);
    }

    public List<Object> getShippingOptions() {
        return AppUtils.nonNullList(shippingOptions);
    }
}
