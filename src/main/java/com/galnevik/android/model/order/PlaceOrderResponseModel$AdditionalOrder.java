package com.galnevik.android.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * One extra order within a place-order response. Only the total, number, completed id and payment
 * method survive parceling; paymentResult and redirect do not.
 */
public class PlaceOrderResponseModel$AdditionalOrder implements Parcelable {

    public final Parcelable.Creator<PlaceOrderResponseModel$AdditionalOrder> CREATOR;
    private String completedOrderId;
    private String orderNumber;
    private String paymentMethod;
    private Double grandTotal;
    private com.google.gson.JsonElement paymentResult;
    private Map<Object, Object> redirect;
    final PlaceOrderResponseModel placeOrderResponseModel;

    public PlaceOrderResponseModel$AdditionalOrder(final PlaceOrderResponseModel placeOrderResponseModel, final Parcel parcel) {
        this.placeOrderResponseModel = placeOrderResponseModel;
        // CREATOR is an instance field here, not the static field the Parcelable lookup expects.
        this.CREATOR = new AdditionalOrderCreator(this);

        // A flag byte comes before the total: 0 means null, 1 means a double follows. The read
        // order must match writeToParcel exactly.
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
        // Writes the null flag first so a null total round-trips; a missing flag would shift every
        // following read.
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

    public com.google.gson.JsonElement getPaymentResult() {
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
