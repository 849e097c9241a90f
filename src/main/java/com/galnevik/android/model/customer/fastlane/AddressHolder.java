/*
 * Wraps one FastLaneId, which the configuration and update models use for their billing, invoice
 * and shipping addresses.
 */
package com.galnevik.android.model.customer.fastlane;

public final class AddressHolder {
    private FastLaneId address;

    public AddressHolder(FastLaneId address) {
        this.address = address;
    }

    public FastLaneId getAddress() {
        return address;
    }
}
