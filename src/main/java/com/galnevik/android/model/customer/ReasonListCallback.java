/*
 * Passes the reason list response to the ContactUsPresenter's interface.
 */
package com.galnevik.android.model.customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReasonListCallback implements Callback<ReasonListResponse> {

    private final ContactUsPresenter outer;

    public ReasonListCallback(ContactUsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onResponse(Call<ReasonListResponse> call, Response<ReasonListResponse> response) {
        try {
            // Reports true with the body for any HTTP response, since nothing is called on the
            // body. A non-successful response therefore arrives with a null body. The catch branch
            // runs only if the lookup or the listener throws.
            ContactUsPresenter.getContactUsInterface(outer).onReasonListResult(true, "", response.body());
        } catch (Exception e) {
            ContactUsPresenter.getContactUsInterface(outer).onReasonListResult(false, e.getMessage(), null);
        }
    }

    @Override
    public void onFailure(Call<ReasonListResponse> call, Throwable t) {
        // Transport failures report false, the exception's message and no body.
        ContactUsPresenter.getContactUsInterface(outer).onReasonListResult(false, t.getMessage(), null);
    }
}
