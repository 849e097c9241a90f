/*
 * Parcelable creator for additional orders that rebuilds each one from a parcel, handing it the
 * parent response taken from the AdditionalOrder given at construction; newArray only allocates an
 * empty array of the requested size.
 */
package com.galnevik.android.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdditionalOrderCreator implements Parcelable.Creator<PlaceOrderResponseModel.AdditionalOrder> {

    /**
     * Source of the parent response reference passed to every order this creator rebuilds.
     */
    final PlaceOrderResponseModel.AdditionalOrder additionalOrder;

    public AdditionalOrderCreator(PlaceOrderResponseModel.AdditionalOrder placeOrderResponseModel$AdditionalOrder) {
        this.additionalOrder = placeOrderResponseModel$AdditionalOrder;
    }

    @Override
    public PlaceOrderResponseModel.AdditionalOrder createFromParcel(Parcel parcel) {
        return new PlaceOrderResponseModel.AdditionalOrder(this.additionalOrder.placeOrderResponseModel, parcel);
    }

    @Override
    public PlaceOrderResponseModel.AdditionalOrder[] newArray(int i) {
        return new PlaceOrderResponseModel.AdditionalOrder[i];
    }
}
