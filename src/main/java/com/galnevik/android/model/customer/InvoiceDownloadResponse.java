/*
 * Holds an order's invoice download data: order number, grand total, creation time and the list of
 * invoice items.
 */
package com.galnevik.android.model.customer;

import java.util.List;

import app.di.AppUtils;

public final class InvoiceDownloadResponse {

    private String orderNumber;
    private Double grandTotal;
    private String createdAt;
    private List<InvoicingItem> invoices;

    public List<InvoicingItem> getInvoices() {
        return AppUtils.nonNullList(invoices);
    }

    @Override
    public String toString() {
        // Values are concatenated without separators, e.g.
        // orderNumber=A1grandTotal=10.0createdAt=..., and invoices is printed raw, so it may show
        // null.
        return "InvoiceDownloadResponseModel{" +
                "orderNumber=" + orderNumber + "grandTotal=" +
                grandTotal + "createdAt=" +
                createdAt + "invoices=" +
                invoices + '}';
    }
}
