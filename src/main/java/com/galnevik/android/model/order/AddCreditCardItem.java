package com.galnevik.android.model.order;

/**
 * The "add a credit card" row of the checkout's payment method list; the adapter shows its label.
 */
public final class AddCreditCardItem {
    private final String label;

    public AddCreditCardItem(boolean selected, String key, String label, boolean isDefault) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
