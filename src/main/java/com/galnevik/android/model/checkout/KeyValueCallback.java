/*
 * Loads a string-to-string bank list into the presenter and tells the payment fragment whether
 * this worked, through onBankListLoaded. Success passes "" and true. Transport failures and HTTP
 * errors pass a message and false.
 */
package com.galnevik.android.model.checkout;

import app.checkout.dialogs.CheckoutPaymentFragment;
import app.contracts.CheckoutViewContract;
import app.di.ErrorBodyParser;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class KeyValueCallback implements Callback<HashMap<String, String>> {
    final OrderMainPresenter presenter;

    @Override
    public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
        CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
        // A null localized message becomes "".
        String message = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((CheckoutPaymentFragment) viewContract).onBankListLoaded(message, false);
    }

    @Override
    public void onResponse(Call<HashMap<String, String>> call, Response<HashMap<String, String>> response) {
        if (response.isSuccessful()) {
            // The map is stored as received, and may be null when there is no body, before success
            // is reported.
            OrderMainPresenter.setMapBankListOf(presenter, response.body());

            ((CheckoutPaymentFragment) OrderMainPresenter.getFormViewModelInterfaceOf(presenter)).onBankListLoaded("", true);
        } else {
            CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
            ResponseBody body = response.errorBody();
            response.code();
            OrderMainPresenter.readContextOf(presenter);
            String message = ErrorBodyParser.parse(body);
            ((CheckoutPaymentFragment) viewContract).onBankListLoaded(message, false);
        }
    }

    public KeyValueCallback(OrderMainPresenter presenter) {
        this.presenter = presenter;
    }
}
