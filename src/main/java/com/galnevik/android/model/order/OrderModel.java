/*
 * Order response wrapper holding the order details, read from the JSON key "order", plus a
 * messages block and an error block.
 */
package com.galnevik.android.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderModel implements Parcelable {

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel;
     * OrderModelCreator supplies it.
     */
    public static final Creator<OrderModel> CREATOR = new OrderModelCreator();
    @SerializedName("order")
    private OrderInformationModel orderInformation;
    private MessagesModel messages;
    private MessagesModel error;

    public OrderModel(final Parcel in) {
    }

    /**
     * Static accessor returning the same field as getMessages.
     */
    public static MessagesModel extractMessages(final OrderModel el) {
        return el.messages;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

    }

    @Override
    public int describeContents() {
        // Zero means the parcel contents include no file descriptors.
        return 0;
    }

    public MessagesModel getError() {
        return this.error;
    }

    public MessagesModel getMessages() {
        return this.messages;
    }

    public OrderInformationModel getOrderInformation() {
        return orderInformation;
    }

    @Override
    public String toString() {
        return "OrderModel{" +
                "orderInformation=" + orderInformation +
                ", messages=" + messages +
                ", error=" + error +
                '}';
    }
}
