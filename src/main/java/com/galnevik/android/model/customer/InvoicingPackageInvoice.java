/*
 * Holds an invoice's title, note, status and document list. There are no setters or field
 * constructor, so only deserialization fills it. The string getters return "" for null, and
 * getDocuments goes through AppUtils.nonNullList.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;
import java.util.List;

public final class InvoicingPackageInvoice {
    private String title;
    private String note;
    private String status;
    private List<InvoicingPackageDocument> documents;

    /**
     * Prints the raw fields, so a missing document list shows as null here even though
     * getDocuments does not return the raw field.
     */
    public String toString() {
        return "InvoicingPackageInvoice{status=" + this.status + "title=" + this.title + "note=" + this.note + "documents=" + this.documents + '}';
    }

    public InvoicingPackageInvoice() {
    }

    public List<InvoicingPackageDocument> getDocuments() {
        return AppUtils.nonNullList(this.documents);
    }

    public String getNote() {
        String value = this.note;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getStatus() {
        String value = this.status;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getTitle() {
        String value = this.title;
        if (value == null) {
            value = "";
        }

        return value;
    }
}
