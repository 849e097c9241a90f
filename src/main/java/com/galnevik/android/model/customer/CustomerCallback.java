/*
 * Reports the outcome of a customer update to the ContactUsPresenter's interface. A success
 * reports the body's success value with true, and a failure reports an error text with false. The
 * interface is looked up through the presenter on every call rather than cached here.
 */
package com.galnevik.android.model.customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

public final class CustomerCallback implements Callback<SuccessResponse> {

    private final ContactUsPresenter outer;

    public CustomerCallback(ContactUsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
        try {
            // Retrofit leaves body() null on a non-successful response, so getSuccess throws and
            // the catch branch logs the code and reports the parsed error body instead.
            ContactUsPresenter.getContactUsInterface(outer).onCustomerUpdate(response.body().getSuccess(), true);
        } catch (Exception e) {
            outer.logResponseCode();
            ContactUsPresenter.getContactUsInterface(outer).onCustomerUpdate(ErrorBodyParser.parseErrorBody(response.errorBody()), false);
        }
    }

    @Override
    public void onFailure(Call<SuccessResponse> call, Throwable t) {
        ContactUsPresenter.getContactUsInterface(outer).onCustomerUpdate(t.getMessage(), false);
    }
}
