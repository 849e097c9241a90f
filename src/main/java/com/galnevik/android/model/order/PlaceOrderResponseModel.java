package com.galnevik.android.model.order;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import bundles.BundleFactory;
import com.google.gson.annotations.SerializedName;
import app.di.AppUtils;

import java.util.List;
import java.util.Map;

public final class PlaceOrderResponseModel {

    /**
     * The list is read from the JSON key "additionalOrders".
     */
    @SerializedName("additionalOrders")
    private List<PlaceOrderResponseModel$AdditionalOrder> additionalOrderList;

    private String completedOrderId;

    private Double grandTotal;

    private String orderNumber;

    private String paymentMethod;

    private JsonElement paymentResult;

    private Map<Object, Object> redirect;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PlaceOrderResponseModel{grandTotal=");
        sb.append(this.grandTotal);
        sb.append(", orderNumber='");
        sb.append(this.orderNumber);
        sb.append('\'');
        sb.append(", paymentMethod='");
        sb.append(this.paymentMethod);
        sb.append('\'');
        sb.append(", completedOrderId='");
        sb.append(this.completedOrderId);
        sb.append('\'');
        sb.append(", redirect=");
        sb.append(this.redirect);
        sb.append(", paymentResult=");
        sb.append(this.paymentResult);
        sb.append(", additionalOrderList=");
        return BundleFactory.appendWithSuffix(sb, this.additionalOrderList, '}');
    }

    /**
     * Parsed on every call; returns null unless the raw element is a JSON object, so arrays,
     * primitives and JSON null all yield null.
     */
    public PaymentResultModel getPaymentResult() {
        if (this.paymentResult instanceof JsonObject) {
            return new GsonBuilder().create().fromJson(this.paymentResult, new TypeToken<PaymentResultModel>() {
            }.getType());
        }
        return null;
    }

    public List<PlaceOrderResponseModel$AdditionalOrder> getAdditionalOrderList() {
        return this.additionalOrderList;
    }

    /**
     * The string getters return an empty string instead of null, so callers need no null checks.
     */
    public String getCompletedOrderId() {
        if (this.completedOrderId == null) {
            return "";
        }
        return this.completedOrderId;
    }

    public Double getGrandTotal() {
        // A missing total is reported as zero.
        return AppUtils.doubleOrZero(this.grandTotal);
    }

    public String getOrderNumber() {
        if (this.orderNumber == null) {
            return "";
        }
        return this.orderNumber;
    }

    public String getPaymentMethod() {
        if (this.paymentMethod == null) {
            return "";
        }
        return this.paymentMethod;
    }

    /**
     * Unlike the other getters, this may return null.
     */
    public Map<Object, Object> getRedirect() {
        return this.redirect;
    }
}
