/*
 * Handles the result of an invoice-data delete request for a presenter. On success it shows a
 * localized removal message and asks the presenter to reload the invoice data. On an error
 * response it shows the text ErrorBodyParser extracts; on a transport failure it shows a fixed
 * prefix plus the exception's localized message. Each outcome reaches the view by casting the
 * presenter's view-model interface to MyInvoiceDataListFragment, so that cast must hold.
 */
package com.galnevik.android.model.customer;

import app.di.ErrorBodyParser;
import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyInvoiceDataListFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvoiceDeleteCallback implements Callback<Void> {
    private final MyInvoiceDataPresenter presenter;

    public InvoiceDeleteCallback(MyInvoiceDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        boolean successful = response.isSuccessful();
        String message;
        if (successful) {
            message = MyInvoiceDataPresenter.getContext(this.presenter).getString(R.string.label_dataRemoved);
        } else {
            ResponseBody body = response.errorBody();
            response.code();
            MyInvoiceDataPresenter.getContext(this.presenter);
            message = ErrorBodyParser.parse(body);
        }
        // The reload is requested before the message is shown, and showErrorMessage receives the
        // same success flag along with the message.
        if (successful) {
            this.presenter.getInvoiceData();
        }
        ((MyInvoiceDataListFragment) MyInvoiceDataPresenter.getViewModelInterface(this.presenter)).showErrorMessage(message, successful);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable th) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Error crítico al intentar eliminar la información: ");
        stringBuilder.append(th.getLocalizedMessage());
        ((MyInvoiceDataListFragment) MyInvoiceDataPresenter.getViewModelInterface(this.presenter)).showErrorMessage(stringBuilder.toString(), false);
    }
}
