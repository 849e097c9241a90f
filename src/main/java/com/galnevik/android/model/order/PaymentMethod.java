package com.galnevik.android.model.order;

/**
 * A payment method row of the checkout's payment method list: whether it is the selected one,
 * its key and label, and whether it can be chosen for this order.
 */
public final class PaymentMethod {
    private boolean selected;
    private final String key;
    private final String label;
    private final boolean available;

    public PaymentMethod(boolean selected, String key, String label, boolean available) {
        this.selected = selected;
        this.key = key;
        this.label = label;
        this.available = available;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public boolean isAvailable() {
        return available;
    }
}
