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
        // A null body still reports success; only an exception thrown by the listener turns into a
        // failure report.
        try {
            outer.getContactUsInterface().onReasonsResult(true, "", response.body());
        } catch (Exception e) {
            outer.getContactUsInterface().onReasonsResult(false, e.getMessage(), null);
        }
    }

    @Override
    public void onFailure(Call<ReasonsResponse> call, Throwable t) {
        outer.getContactUsInterface().onReasonsResult(false, t.getMessage(), null);
    }
}
