/*
 * Holds one label string, set in the constructor and only read afterwards.
 */
package com.galnevik.android.model.order;

public final class OrderLabelModel {

    private String label;

    public OrderLabelModel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
