/*
 * Request payload naming the chosen payment method together with the current order state. Gson
 * serializes the name under the JSON key paymentMethod rather than the field name. Both values are
 * fixed at construction.
 */
package com.galnevik.android.model.order;

import com.google.gson.annotations.SerializedName;

public final class PaymentMethodRequestModel {

    private PlaceOrderStateModel order;

    @SerializedName("paymentMethod")
    private String paymentMethodName;

    public PaymentMethodRequestModel(String str, PlaceOrderStateModel orderModel) {
        this.paymentMethodName = str;
        this.order = orderModel;
    }

    public PlaceOrderStateModel getOrder() {
        return this.order;
    }

    public String getPaymentMethodName() {
        return this.paymentMethodName;
    }

    @Override
    public String toString() {
        return "PaymentMethodRequestModel{paymentMethodName='" + this.paymentMethodName + "', order=" + this.order + "}";
    }
}
