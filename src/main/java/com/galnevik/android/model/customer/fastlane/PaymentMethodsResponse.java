/*
 * Holds payment methods keyed by string, each a PaymentMethodResponseModel; the map is returned as
 * stored, with no null fallback.
 */
package com.galnevik.android.model.customer.fastlane;

import com.galnevik.android.model.order.PaymentMethodResponseModel;

import java.util.HashMap;

public final class PaymentMethodsResponse {
    private HashMap<String, PaymentMethodResponseModel> paymentMethods;

    public HashMap<String, PaymentMethodResponseModel> getPaymentMethods() {
        return paymentMethods;
    }

}
