/*
 * Request object pairing an address id with the current order state; both are set once in the
 * constructor, since there are no setters, and toString prints both.
 */
package com.galnevik.android.model.order;

public final class ShippingAddressRequestModel {
    private Integer addressId;
    private PlaceOrderStateModel order;

    public ShippingAddressRequestModel(Integer addressId, PlaceOrderStateModel order) {
        this.addressId = addressId;
        this.order = order;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public PlaceOrderStateModel getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "ShippingAddressRequestModel{" +
                "addressId=" + addressId +
                ", order=" + order +
                '}';
    }
}
