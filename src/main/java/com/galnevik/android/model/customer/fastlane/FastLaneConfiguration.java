/*
 * Stored fast lane setup that FastLaneResponse returns. It has three AddressHolder slots (billing,
 * invoice and shipping), a FastLaneCustomer, a PaymentMethodInfo and a ShipmentMethod, plus
 * enabled and registered flags. Only enabled, registered and payment have setters, so the
 * addresses, customer and shipment can be read here but not replaced.
 */
package com.galnevik.android.model.customer.fastlane;

public final class FastLaneConfiguration {
    private AddressHolder billingAddress;
    private FastLaneCustomer customer;
    private boolean enabled;
    private AddressHolder invoice;
    private PaymentMethodInfo payment;
    private boolean registered;
    private ShipmentMethod shipment;
    private AddressHolder shipping;

    public AddressHolder getBillingAddress() {
        return billingAddress;
    }

    public FastLaneCustomer getCustomer() {
        return customer;
    }

    public AddressHolder getInvoice() {
        return invoice;
    }

    public PaymentMethodInfo getPayment() {
        return payment;
    }

    public ShipmentMethod getShipment() {
        return shipment;
    }

    public AddressHolder getShipping() {
        return shipping;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The card inside PaymentMethodInfo is kept as a JSON tree and decoded again on each
     * getCreditCard call, so this setter stores the wrapper as given.
     */
    public void setPayment(PaymentMethodInfo payment) {
        this.payment = payment;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }
}
