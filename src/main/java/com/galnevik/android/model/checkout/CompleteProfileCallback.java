/*
 * Reports the outcome of the complete-profile request to the view held by a ProfileCompleter.
 * Success sends "" with true. An HTTP error sends the message parsed from the error body with
 * false. A transport failure sends the exception's localized message, or "" when that is null,
 * with false.
 */
package com.galnevik.android.model.checkout;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Typed on Void because only the response status is used, never a body.
 */
public final class CompleteProfileCallback implements Callback<Void> {
    final ProfileCompleter profileCompleter;

    public CompleteProfileCallback(ProfileCompleter profileCompleter) {
        this.profileCompleter = profileCompleter;
    }

    @Override
    public void onResponse(
            final Call<Void> call,
            final Response<Void> response
    ) {
        if (response.isSuccessful()) {
            ProfileCompleter.getModalCompletionFieldsViewModelInterface(profileCompleter)
                    .handleResult("", true);
        } else {
            response.code();
            ProfileCompleter.getModalCompletionFieldsViewModelInterface(profileCompleter)
                    .handleResult(ErrorBodyParser.getErrorMessage(response.errorBody()), false);
        }
    }

    @Override
    public void onFailure(
            final Call<Void> call,
            final Throwable t
    ) {
        ProfileCompleter.getModalCompletionFieldsViewModelInterface(profileCompleter)
                .handleResult(t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage(), false);

    }
}
