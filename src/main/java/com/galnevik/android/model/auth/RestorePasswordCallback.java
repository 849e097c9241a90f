/*
 * Receives the reset call's outcome and reports a message and a success flag to the listener
 * stored in ResetPasswordManager. Both paths cast that listener to ND_ResetPasswordFragment, so
 * the manager must have been built with one or the cast throws ClassCastException.
 */
package com.galnevik.android.model.auth;

import com.galnevik.android.fragments.login.ND_ResetPasswordFragment;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

public final class RestorePasswordCallback implements Callback<ResetPasswordRequest> {
    final ResetPasswordManager manager;

    RestorePasswordCallback(ResetPasswordManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call<ResetPasswordRequest> call, Throwable throwable) {
        // A network or conversion failure reports the throwable's localized message, or "" when it
        // has none, with success false.
        String message = "";
        ((ND_ResetPasswordFragment) ResetPasswordManager.getResetPasswordInterface(manager)).onLoginResult(throwable.getLocalizedMessage() != null ? throwable.getLocalizedMessage() : message, false);
    }

    @Override
    public void onResponse(Call<ResetPasswordRequest> call, Response<ResetPasswordRequest> response) {
        // Stays "" on an HTTP success; for a non-2xx code it is replaced by whatever
        // ErrorBodyParser extracts from the error body.
        String message = "";
        boolean isSuccessful = response.isSuccessful();
        if (!isSuccessful) {
            message = ErrorBodyParser.parse(response.errorBody());
            response.code();
            ResetPasswordManager.readContext(manager);
        }
        ((ND_ResetPasswordFragment) ResetPasswordManager.getResetPasswordInterface(manager)).onLoginResult(message, isSuccessful);
    }
}
