package com.galnevik.android.model.order;

/**
 * The "add a debit card" row of the checkout's payment method list: its payment key and label,
 * whether it is the selected row, and whether it is the default choice.
 */
public final class AddDebitCardItem {
    private final boolean selected;
    private final String key;
    private final String label;
    private final boolean isDefault;

    public AddDebitCardItem(boolean selected, String key, String label, boolean isDefault) {
        this.selected = selected;
        this.key = key;
        this.label = label;
        this.isDefault = isDefault;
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

    public boolean isDefault() {
        return isDefault;
    }
}
