/*
 * Holds one integer customer id, set in the constructor and only read afterwards.
 */
package com.galnevik.android.model.customer.fastlane;

public final class CustomerRef {
    private int customerId;

    public CustomerRef(int customerId) {
        this.customerId = customerId;
    }

    public int getCustomerId() {
        return customerId;
    }
}
