/*
 * Parcelable creator that rebuilds OrderModel objects through OrderModel's Parcel constructor and
 * makes typed OrderModel arrays.
 */
package com.galnevik.android.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public final class OrderModelCreator implements Parcelable.Creator {

    @Override
    public OrderModel createFromParcel(Parcel source) {
        return new OrderModel(source);
    }

    @Override
    public OrderModel[] newArray(int size) {
        return new OrderModel[size];
    }
}
