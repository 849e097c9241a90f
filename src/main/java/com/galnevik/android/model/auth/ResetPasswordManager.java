/*
 * Starts a password reset through the shared Retrofit auth service. The token goes as its own
 * argument, and the email and Password go together in a ResetPasswordRequest body. The call is
 * enqueued with a RestorePasswordCallback that holds this manager. When the call completes, the
 * callback reads the stored listener through the static accessor to report the outcome.
 */
package com.galnevik.android.model.auth;

import android.content.Context;

import com.galnevik.android.model.RetrofitClient;

import listeners.ResetPasswordInterface;

public final class ResetPasswordManager {
    public static final String TAG = "u";
    private Context context;
    private ResetPasswordInterface resetPasswordInterface;

    public ResetPasswordManager(Context context, ResetPasswordInterface resetPasswordInterface) {
        this.resetPasswordInterface = resetPasswordInterface;
        this.context = context;
    }

    /**
     * Asynchronous; RestorePasswordCallback delivers the result, and nothing here stops a second
     * call while one is still running.
     */
    public void performResetPassword(String email, String token, Password password) {
        RetrofitClient.sharedInstance().getAuthAPIService().restorePassword(token, new ResetPasswordRequest(email, password)).enqueue(new RestorePasswordCallback(this));
    }

    public static void readContext(ResetPasswordManager manager) {
        Context context = manager.context;
    }

    /**
     * Static so RestorePasswordCallback can reach the listener, which it then casts to
     * ND_ResetPasswordFragment.
     */
    public static ResetPasswordInterface getResetPasswordInterface(ResetPasswordManager manager) {
        return manager.resetPasswordInterface;
    }
}
