/*
 * Describes one document in an invoicing package by type, label and URL. There are no setters or
 * field constructor, so only deserialization fills it.
 */
package com.galnevik.android.model.customer;

public final class InvoicingPackageDocument {
    private String label;
    private String url;
    private String type;

    public String toString() {
        return "InvoicingPackageDocument{type=" + this.type + "label=" + this.label + "url=" + this.url + '}';
    }

    public InvoicingPackageDocument() {
    }

    /**
     * All three getters return "" for a null field, so callers can read them without checking for
     * null.
     */
    public String getLabel() {
        String value = this.label;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getType() {
        String value = this.type;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getUrl() {
        String value = this.url;
        if (value == null) {
            value = "";
        }

        return value;
    }
}
