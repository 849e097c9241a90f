package com.galnevik.android.model.order;

/**
 * A group row of the checkout's payment method list: the group's key and its display name.
 */
public final class PaymentGroupItem {
    private final String key;
    private final String label;

    public PaymentGroupItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
