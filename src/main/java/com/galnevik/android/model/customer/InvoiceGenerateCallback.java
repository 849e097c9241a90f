/*
 * Reports the result of an invoice-generation request to the invoice list view, casting the
 * presenter's view-model interface to MyInvoiceDataListFragment. Any HTTP response passes an empty
 * message with its success flag, so error bodies are not read. A transport failure passes a fixed
 * prefix, the exception's localized message and false.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.fragments.myaccount.MyInvoiceDataListFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvoiceGenerateCallback implements Callback<Void> {
    private final MyInvoiceDataPresenter presenter;

    public InvoiceGenerateCallback(MyInvoiceDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        ((MyInvoiceDataListFragment) MyInvoiceDataPresenter.getViewModelInterface(this.presenter)).showInvoiceGenerated("", response.isSuccessful());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable th) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Error crítico al intentar generar la factura: ");
        stringBuilder.append(th.getLocalizedMessage());
        ((MyInvoiceDataListFragment) MyInvoiceDataPresenter.getViewModelInterface(this.presenter)).showInvoiceGenerated(stringBuilder.toString(), false);
    }
}
