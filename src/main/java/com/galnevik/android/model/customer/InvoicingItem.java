/*
 * Groups the line items of an invoicing package with its invoice details. getItems goes through
 * AppUtils.nonNullList, while getInvoice returns the raw field, which can be null.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;
import java.util.List;

public final class InvoicingItem {
    private List<InvoicingPackageItem> items;
    private InvoicingPackageInvoice invoice;

    public InvoicingItem() {
    }

    public InvoicingPackageInvoice getInvoice() {
        return this.invoice;
    }

    public List<InvoicingPackageItem> getItems() {
        return AppUtils.nonNullList(this.items);
    }

    public String toString() {
        return "InvoicingItem{items=" + this.items + "invoice=" + this.invoice + "}";
    }

}
