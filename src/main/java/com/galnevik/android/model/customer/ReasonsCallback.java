/*
 * Forwards the reasons response to the ContactUsPresenter's interface.
 */
package com.galnevik.android.model.customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReasonsCallback implements Callback<ReasonsResponse> {

    private final ContactUsPresenter outer;

    public ReasonsCallback(ContactUsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<ReasonsResponse> call, Response<ReasonsResponse> response) {
        try {
            // Any HTTP response is reported as true with its body, which is null for a
            // non-successful response. The catch branch runs only when the lookup or the listener
            // throws.
            ContactUsPresenter.getContactUsInterface(outer).onReasonsResult(true, "", response.body());
        } catch (Exception e) {
            ContactUsPresenter.getContactUsInterface(outer).onReasonsResult(false, e.getMessage(), null);
        }
    }

    @Override
    public void onFailure(Call<ReasonsResponse> call, Throwable t) {
        // A transport failure reports false with the exception message and a null body.
        ContactUsPresenter.getContactUsInterface(outer).onReasonsResult(false, t.getMessage(), null);
    }
}
