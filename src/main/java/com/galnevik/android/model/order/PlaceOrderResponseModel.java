/*
 * Models the server's answer to placing an order: the main order's number, id, payment method and
 * total, an optional redirect map, a raw payment result and any additional orders. Getters for the
 * string fields turn null into an empty string and the total goes through AppUtils.doubleOrZero,
 * while the redirect and list getters return the field as is. The payment result stays a raw
 * JsonElement and is converted to a PaymentResultModel only on request. Additional orders are
 * Parcelable, so they can be passed through an Android Parcel.
 */
package com.galnevik.android.model.order;

import android.os.Parcel;
import android.os.Parcelable;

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
     * Read from the JSON key additionalOrders; stays null when the key is absent.
     */
    @SerializedName("additionalOrders")
    private List<AdditionalOrder> additionalOrderList;

    private String completedOrderId;

    private Double grandTotal;

    private String orderNumber;

    private String paymentMethod;

    /**
     * Kept untyped so any JSON shape can be stored; getPaymentResult converts only objects.
     */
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
     * Converts only when the stored element is a JSON object; null, primitives, arrays and JSON
     * null all yield null. A new Gson instance and TypeToken are created on each call, so every
     * call returns a freshly built object.
     */
    public PaymentResultModel getPaymentResult() {
        if (this.paymentResult instanceof JsonObject) {
            return new GsonBuilder().create().fromJson(this.paymentResult, new TypeToken<PaymentResultModel>() {
            }.getType());
        }
        return null;
    }

    public List<AdditionalOrder> getAdditionalOrderList() {
        return this.additionalOrderList;
    }

    public String getCompletedOrderId() {
        if (this.completedOrderId == null) {
            return "";
        }
        return this.completedOrderId;
    }

    public Double getGrandTotal() {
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

    public Map<Object, Object> getRedirect() {
        return this.redirect;
    }

    /**
     * Only grandTotal, orderNumber, completedOrderId and paymentMethod pass through a parcel;
     * paymentResult and redirect are not written, so a rebuilt instance has them null.
     */
    public static class AdditionalOrder implements Parcelable {

        /**
         * Android looks up this static field to recreate instances; it passes null as the parent
         * response.
         */
        public static final Parcelable.Creator<AdditionalOrder> CREATOR = new Parcelable.Creator<AdditionalOrder>() {
            @Override
            public AdditionalOrder createFromParcel(final Parcel in) {
                return new AdditionalOrder(null, in);
            }

            @Override
            public AdditionalOrder[] newArray(final int size) {
                return new AdditionalOrder[size];
            }
        };
        private String completedOrderId;
        private String orderNumber;
        private String paymentMethod;
        private Double grandTotal;
        private JsonElement paymentResult;
        private Map<Object, Object> redirect;
        final PlaceOrderResponseModel placeOrderResponseModel;

        public AdditionalOrder(final PlaceOrderResponseModel placeOrderResponseModel, final Parcel parcel) {
            this.placeOrderResponseModel = placeOrderResponseModel;

            // A leading flag byte tells whether a total follows: 0 means null and no double is
            // read, anything else means a double comes next. The reads must keep the order of
            // writeToParcel: flag, optional double, then the three strings.
            if (parcel.readByte() == 0) {
                this.grandTotal = null;
            } else {
                this.grandTotal = parcel.readDouble();
            }

            this.orderNumber = parcel.readString();
            this.completedOrderId = parcel.readString();
            this.paymentMethod = parcel.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Example: a total of 12.5 is written as byte 1 then 12.5; a null total as byte 0
            // alone, which the reader takes as no double.
            if (this.grandTotal == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.grandTotal);
            }

            dest.writeString(orderNumber);
            dest.writeString(completedOrderId);
            dest.writeString(paymentMethod);
        }

        @Override
        public int describeContents() {
            // 0 signals that the parcel holds no file descriptors.
            return 0;
        }

        public String getCompletedOrderId() {
            return completedOrderId;
        }

        public Double getGrandTotal() {
            return grandTotal;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public JsonElement getPaymentResult() {
            return paymentResult;
        }

        public Map<Object, Object> getRedirect() {
            return redirect;
        }

        @Override
        public String toString() {
            return "AdditionalOrder{" +
                    "grandTotal=" + grandTotal + ", " +
                    "orderNumber='" + orderNumber + "', " +
                    "completedOrderId='" + completedOrderId + "', " +
                    "paymentMethod='" + paymentMethod + "', " +
                    "redirect=" + redirect + ", " +
                    "paymentResult=" + paymentResult + "}";
        }
    }
}
