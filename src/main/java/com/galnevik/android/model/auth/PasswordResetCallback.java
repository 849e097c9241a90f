/*
 * Handles the reply to a forgotten-password request from PasswordResetManager. It stores a
 * successful body on the manager and reports to the manager's listener, which must be a
 * ForgotPasswordFragment because every branch casts it to that type.
 */
package com.galnevik.android.model.auth;

import app.auth.modal.ForgotPasswordFragment;
import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PasswordResetCallback implements Callback<ResetPasswordResponse> {

    private final PasswordResetManager passwordResetManager;

    PasswordResetCallback(final PasswordResetManager passwordResetManager) {
        this.passwordResetManager = passwordResetManager;
    }

    @Override
    public void onFailure(final Call<ResetPasswordResponse> call, final Throwable t) {
        ((ForgotPasswordFragment) PasswordResetManager.getPasswordResetViewModelInterface(this.passwordResetManager)).onResetPasswordResult(t.getLocalizedMessage() == null ? "" : t
                .getLocalizedMessage(), false);
    }

    @Override
    public void onResponse(final Call<ResetPasswordResponse> call, final Response<ResetPasswordResponse> response) {
        if (response.isSuccessful()) {
            // Stored before the view is notified, so the view can read it from the manager in its
            // handler.
            PasswordResetManager.setPasswordResetResponseModel(this.passwordResetManager, response.body());
            ((ForgotPasswordFragment) PasswordResetManager.getPasswordResetViewModelInterface(this.passwordResetManager)).onResetPasswordResult("", true);
        } else {
            ((ForgotPasswordFragment) PasswordResetManager.getPasswordResetViewModelInterface(this.passwordResetManager)).onResetPasswordResult(ErrorBodyParser.parse(response.errorBody()), false);
        }
    }
}
