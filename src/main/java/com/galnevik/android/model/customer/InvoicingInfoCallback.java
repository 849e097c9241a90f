/*
 * Receives an order's invoicing data for an InvoicingManager. On success it stores the body on the
 * manager and then calls showInvoices(true). On an HTTP error or a transport failure it calls
 * showInvoices(false) and leaves any previously stored model in place.
 */
package com.galnevik.android.model.customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

/**
 * This class obtains the customer invoicing orders
 */
public final class InvoicingInfoCallback implements Callback<InvoiceDownloadResponse> {

    @Override
    public void onResponse(Call<InvoiceDownloadResponse> call, Response<InvoiceDownloadResponse> response) {
        if (response.isSuccessful()) {
            // The model is set before showInvoices(true), so anything that calls
            // getInvoicingResponseModel in response already gets this body.
            InvoicingManager.setInvoicingResponseModelOf(outer, response.body());
            InvoicingManager.accessInvoicingViewModelInterface(outer).showInvoices(true);
        } else {
            InvoicingManager.readContext(outer);
            String errorBody = ErrorBodyParser.parseErrorBody(response.errorBody());
            InvoicingManager.accessInvoicingViewModelInterface(outer).showInvoices(false);
        }
    }

    @Override
    public void onFailure(Call<InvoiceDownloadResponse> call, Throwable t) {
        // A network or conversion failure gives the view model the same false signal as an HTTP
        // error, with no message attached.
        InvoicingManager.accessInvoicingViewModelInterface(outer).showInvoices(false);
        String errorMessage = t.getLocalizedMessage();
    }

    private final InvoicingManager outer;

    public InvoicingInfoCallback(InvoicingManager outer) {
        this.outer = outer;
    }
}
