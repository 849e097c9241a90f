/*
 * Holds a payment method's name and label. With no setters and no defaults, both getters return
 * whatever was stored, null included.
 */
package com.galnevik.android.model.customer.myorders;

public final class PaymentMethod {
    private String name;
    private String label;

    public PaymentMethod() {

    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "PaymentMethodModel{"
                + "name='" + name + '\''
                + ", label='" + label + '\''
                + '}';
    }
}
