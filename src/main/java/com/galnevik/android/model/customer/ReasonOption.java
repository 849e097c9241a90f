/*
 * Holds one reason option's name and whether an order number is needed.
 */
package com.galnevik.android.model.customer;

public final class ReasonOption {

    private String name;
    /**
     * A primitive, so this is false when the JSON omits it.
     */
    private boolean orderNumberRequired;

    public String getName() {
        return name;
    }

    public boolean getOrderNumberRequired() {
        return orderNumberRequired;
    }
}
