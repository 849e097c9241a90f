/*
 * Handles the customer profile response for a ProfileCompletionHelper. A successful response
 * stores the profile on the helper and then calls showResult("", true). An HTTP error logs the
 * response code and shows the parsed error body with false. A transport failure shows the
 * exception's localized message with false.
 */
package com.galnevik.android.model.customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

public final class CustomerRefundCallback implements Callback<CustomerProfile> {

    @Override
    public void onResponse(Call<CustomerProfile> call, Response<CustomerProfile> response) {
        if (response.isSuccessful()) {
            // The profile is stored before showResult runs, so a view model that reads it while
            // reacting to the result sees the new data.
            ProfileCompletionHelper.setCustomerProfileResponseModel(outer, response.body());
            ProfileCompletionHelper.getCompletionHelperViewModelInterface(outer).showResult("", true);
        } else {
            outer.logResponseCode();
            String errorBody = ErrorBodyParser.parseErrorBody(response.errorBody());
            ProfileCompletionHelper.getCompletionHelperViewModelInterface(outer).showResult(errorBody, false);
        }
    }

    @Override
    public void onFailure(Call<CustomerProfile> call, Throwable t) {
        // getLocalizedMessage can be null, so "" is passed instead and showResult never receives
        // null.
        String message = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ProfileCompletionHelper.getCompletionHelperViewModelInterface(outer).showResult(message, false);
    }

    private final ProfileCompletionHelper outer;

    public CustomerRefundCallback(ProfileCompletionHelper outer) {
        this.outer = outer;
    }
}
