/*
 * Shipping address with its amount and discount; the getters return the raw values, which may be
 * null.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.customer.CustomerAddressModel;

import java.io.Serializable;

/**
 * Java serialization also writes the address, so a non-null CustomerAddressModel must itself be
 * Serializable, or writing throws NotSerializableException.
 */
public final class ShippingModel implements Serializable {
    private CustomerAddressModel address;
    private Double amount;
    private Double discount;

    public Double getAmount() {
        return amount;
    }

    public Double getDiscount() {
        return discount;
    }

    public CustomerAddressModel getShipping() {
        return address;
    }

    @Override
    public String toString() {
        return "ShippingModel{" +
                "shipping='" + address + '\'' +
                ", amount='" + amount + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
