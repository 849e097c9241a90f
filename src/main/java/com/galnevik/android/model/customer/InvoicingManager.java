/*
 * Starts the request for an order's invoices and keeps what InvoicingInfoCallback delivers.
 * getInvoicingInfo enqueues the call with a callback bound to this manager. The callback uses the
 * static accessors to store the parsed response and to notify the view model interface.
 * getInvoicingResponseModel returns null until a successful response has arrived, and each later
 * success replaces the previous model.
 */
package com.galnevik.android.model.customer;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;

import interfaces.InvoicingViewModelInterface;

/**
 * This class is in charge of obtaining the customer invoicing orders
 */
public final class InvoicingManager {

    private InvoicingViewModelInterface invoicingViewModelInterface;
    private InvoiceDownloadResponse invoicingResponseModel;
    private Context context;

    public InvoicingManager(InvoicingViewModelInterface invoicingViewModelInterface, Context context) {
        this.invoicingViewModelInterface = invoicingViewModelInterface;
        this.context = context;
    }

    /**
     * Gets invoicing data list from backend.
     */
    public void getInvoicingInfo(String orderNumber) {
        // Asynchronous: this returns at once, and the result only reaches the manager when
        // Retrofit invokes the callback.
        RetrofitClient.sharedInstance().getCustomerAPIService().getInvoicingInfo(orderNumber).enqueue(new InvoicingInfoCallback(this));
    }

    // Accessors used by the request callback
    public static void readContext(InvoicingManager manager) {
        Context context = manager.context;
    }

    public static InvoicingViewModelInterface accessInvoicingViewModelInterface(InvoicingManager manager) {
        return manager.invoicingViewModelInterface;
    }

    /**
     * Overwrites whatever an earlier request stored.
     */
    public static void setInvoicingResponseModelOf(InvoicingManager manager, InvoiceDownloadResponse invoicingResponseModel) {
        manager.invoicingResponseModel = invoicingResponseModel;
    }

    public InvoiceDownloadResponse getInvoicingResponseModel() {
        return invoicingResponseModel;
    }

}
