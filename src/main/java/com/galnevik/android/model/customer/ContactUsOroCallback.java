/*
 * Callback for the contact-form submission. It passes the reply's success text, or an error
 * message, to the presenter's ContactUsInterface, with true or false.
 */
package com.galnevik.android.model.customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactUsOroCallback implements Callback<SuccessResponse> {

    final ContactUsPresenter presenter;

    public ContactUsOroCallback(ContactUsPresenter contactUsPresenter) {
        presenter = contactUsPresenter;
    }

    @Override
    public void onFailure(Call<SuccessResponse> call, Throwable t) {
        ContactUsPresenter.getContactUsInterface(presenter).onContactUsResult(t.getMessage(), false);
    }

    @Override
    public void onResponse(Call<SuccessResponse> call, Response<SuccessResponse> response) {
        // Any exception here is reported as a failure with its message. This includes the
        // NullPointerException raised when an error reply has no body.
        try {
            String value = response.body().getSuccess();

            ContactUsPresenter.getContactUsInterface(presenter).onContactUsResult(value, true);
        } catch (Exception e) {
            ContactUsPresenter.getContactUsInterface(presenter).onContactUsResult(e.getMessage(), false);
        }
    }
}
