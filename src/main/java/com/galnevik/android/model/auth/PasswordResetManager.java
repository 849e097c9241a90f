/*
 * Sends a forgotten-password request for an email address and keeps the server's reply for the
 * view to read. PasswordResetCallback fills the reply through the static setter and notifies the
 * view.
 */
package com.galnevik.android.model.auth;

import android.content.Context;

import viewmodel.ForgotPasswordInterface;

import com.galnevik.android.model.RetrofitClient;

public final class PasswordResetManager {

    private ForgotPasswordInterface passwordResetViewModelInterface;
    private Context context;
    private ResetPasswordResponse passwordResetResponseModel;

    public PasswordResetManager(final Context context, final ForgotPasswordInterface passwordResetViewModelInterface) {
        this.passwordResetViewModelInterface = passwordResetViewModelInterface;
        this.context = context;
    }

    /**
     * There is no in-flight guard here, so each call sends another request; the email is sent
     * without validation.
     */
    public void executeResetPassword(final String mail) {
        RetrofitClient.sharedInstance().getAuthAPIService().resetPassword(new PasswordResetRequest(mail)).enqueue(new PasswordResetCallback(this));
    }

    /**
     * Null until a request has succeeded; a later success replaces the earlier value.
     */
    public ResetPasswordResponse getPasswordResetResponseModel() {
        return this.passwordResetResponseModel;
    }

    // Accessors for PasswordResetCallback

    public static ForgotPasswordInterface getPasswordResetViewModelInterface(final PasswordResetManager manager) {
        return manager.passwordResetViewModelInterface;
    }

    public static void setPasswordResetResponseModel(final PasswordResetManager manager, final ResetPasswordResponse passwordResetResponseModel) {
        manager.passwordResetResponseModel = passwordResetResponseModel;
    }
}
