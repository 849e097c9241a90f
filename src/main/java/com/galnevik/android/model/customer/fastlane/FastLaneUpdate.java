/*
 * Mutable body for changing a fast lane setup, which FastLaneUpdateRequest wraps under the name
 * fastLaneConfiguration. Every field has a setter. It mirrors FastLaneConfiguration's addresses,
 * shipment and enabled flag. It adds a FastLaneId customer id, an optional pickup store id and a
 * separate isActive flag, and it has no customer object or registered flag.
 */
package com.galnevik.android.model.customer.fastlane;

public final class FastLaneUpdate {
    private AddressHolder billingAddress;
    private FastLaneId customerId;
    private boolean enabled;
    private AddressHolder invoice;
    /**
     * Unlike FastLaneConfiguration, which holds a PaymentMethodInfo, the card here is a plain
     * FastLaneId inside PaymentInfo.
     */
    private PaymentInfo payment;
    /**
     * Boxed Integer, so it stays null unless setPickupStoreId assigns a value.
     */
    private Integer pickupStoreId;
    private ShipmentMethod shipment;
    private AddressHolder shipping;
    /**
     * Separate from enabled: setActive and isActive read and write only this field.
     */
    private boolean isActive;

    public AddressHolder getBillingAddress() {
        return billingAddress;
    }

    public FastLaneId getCustomerId() {
        return customerId;
    }

    public AddressHolder getInvoice() {
        return invoice;
    }

    public PaymentInfo getPayment() {
        return payment;
    }

    /**
     * Unboxes the Integer into int, so call it only after setPickupStoreId has stored a non-null
     * value.
     */
    public int getPickupStoreId() {
        return pickupStoreId;
    }

    public ShipmentMethod getShipment() {
        return shipment;
    }

    public AddressHolder getShipping() {
        return shipping;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setBillingAddress(AddressHolder billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCustomerId(FastLaneId customerId) {
        this.customerId = customerId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInvoice(AddressHolder invoice) {
        this.invoice = invoice;
    }

    public void setPayment(PaymentInfo payment) {
        this.payment = payment;
    }

    public void setPickupStoreId(Integer pickupStoreId) {
        this.pickupStoreId = pickupStoreId;
    }

    public void setShipment(ShipmentMethod shipment) {
        this.shipment = shipment;
    }

    public void setShipping(AddressHolder shipping) {
        this.shipping = shipping;
    }
}
