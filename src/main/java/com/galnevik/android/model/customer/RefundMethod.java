/*
 * Describes a refund method by name, label and form.
 */
package com.galnevik.android.model.customer;

public final class RefundMethod {

    private String form;
    private String label;
    private String name;

    @Override
    public String toString() {
        // Fields are joined without separators, e.g. name=cardlabel=Cardform=x, and null values
        // print as null.
        return "ND_RefundMethodModel{" +
                "name=" + name + "label=" +
                label + "form=" +
                form + '}';
    }

    public String getForm() {
        return form;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }
}
