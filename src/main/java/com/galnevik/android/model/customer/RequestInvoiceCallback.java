/*
 * Reports the result of an invoice request made through InvoiceDataManager to the fragment as a
 * boolean in onInvoiceGenerated. The value is true only for a successful HTTP response, and false
 * for an error status or a network failure.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.fragments.myaccount.ND_CreateInvoiceFragment;

import app.di.ErrorBodyParser;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listeners.InvoiceDataListView;

public final class RequestInvoiceCallback implements Callback<Void> {
    final InvoiceDataManager manager;

    public RequestInvoiceCallback(InvoiceDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            ((ND_CreateInvoiceFragment) InvoiceDataManager.getViewModelInterface(manager)).onInvoiceGenerated(true);
        } else {
            InvoiceDataListView view = InvoiceDataManager.getViewModelInterface(manager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            InvoiceDataManager.readContext(manager);
            // The parsed error text is discarded; the fragment learns only that the request
            // failed.
            ErrorBodyParser.parse(errorBody);
            ((ND_CreateInvoiceFragment) view).onInvoiceGenerated(false);
        }
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // The view interface is later cast to ND_CreateInvoiceFragment, so any other
        // implementation throws ClassCastException there.
        InvoiceDataListView view = InvoiceDataManager.getViewModelInterface(manager);
        t.getLocalizedMessage();
        ((ND_CreateInvoiceFragment) view).onInvoiceGenerated(false);
    }
}
