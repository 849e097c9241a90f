/*
 * Callback for the invoice-data map. On success it resets the presenter's list, stores the map and
 * asks the presenter to populate; in both cases it then calls the view's showError with the
 * success flag. A non-2xx reply hands the view the message parsed from the error body. A transport
 * failure hands it a fixed Spanish prefix plus the throwable's localized message.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.fragments.myaccount.MyInvoiceDataListFragment;

import app.di.ErrorBodyParser;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvoiceDataCallback implements Callback<Map<String, CustomerInvoiceData>> {

    final MyInvoiceDataPresenter presenter;

    public InvoiceDataCallback(MyInvoiceDataPresenter myInvoiceDataPresenter) {
        presenter = myInvoiceDataPresenter;
    }

    @Override
    public void onFailure(Call<Map<String, CustomerInvoiceData>> call, Throwable t) {
        // The presenter's view interface must be a MyInvoiceDataListFragment; any other type
        // throws ClassCastException here and in onResponse.
        MyInvoiceDataListFragment fragment = (MyInvoiceDataListFragment) MyInvoiceDataPresenter.getViewModelInterface(presenter);
        String failureString = "Error crítico al intentar recuperar la información: " + t.getLocalizedMessage();

        fragment.showError(failureString, false);
    }

    @Override
    public void onResponse(Call<Map<String, CustomerInvoiceData>> call, Response<Map<String, CustomerInvoiceData>> response) {
        boolean success = response.isSuccessful();
        // Stays empty on success, so the view receives an empty message together with true.
        String errorBody = "";

        if (!success) {
            ResponseBody body = response.errorBody();
            response.code();
            MyInvoiceDataPresenter.getContext(presenter);
            errorBody = ErrorBodyParser.parseErrorMessage(body);
        }

        if (success) {
            // A fresh empty list and the new map are both set before populate runs.
            MyInvoiceDataPresenter.setInvoiceDataModelList(presenter, new ArrayList<>());
            MyInvoiceDataPresenter.setInvoiceDataModel(presenter, response.body());
            MyInvoiceDataPresenter.populate(presenter);
        }

        ((MyInvoiceDataListFragment) MyInvoiceDataPresenter.
                getViewModelInterface(presenter)).showError(errorBody, success);
    }
}
