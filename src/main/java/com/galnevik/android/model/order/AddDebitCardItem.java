package com.galnevik.android.model.order;

/**
 * The "add a debit card" row of the checkout's payment method list; the adapter shows its label.
 */
public final class AddDebitCardItem {
    private final String label;

    public AddDebitCardItem(boolean selected, String key, String label, boolean isDefault) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
