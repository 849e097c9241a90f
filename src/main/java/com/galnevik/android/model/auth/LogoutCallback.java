/*
 * Handles the body-less reply of a Retrofit call for a LogoutManager. A successful reply runs the
 * logout first. Every reply then stores the X-GALNEVIK-ID header as a preference and reports to
 * the manager's view interface, cast to ND_ResetPasswordFragment: an empty message on success, or
 * the parsed error body. A transport failure reports the exception message.
 */
package com.galnevik.android.model.auth;

import com.galnevik.android.fragments.login.ND_ResetPasswordFragment;

import app.di.AppUtils;
import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LogoutCallback implements Callback<Void> {

    private final LogoutManager logoutManager;

    LogoutCallback(final LogoutManager logoutManager) {
        this.logoutManager = logoutManager;
    }

    /**
     * A null localized message is sent as an empty string, and the result is always flagged
     * unsuccessful.
     */
    @Override
    public void onFailure(final Call<Void> call, final Throwable t) {
        ((ND_ResetPasswordFragment) this.logoutManager.getLogoutViewModelInterface()).onPasswordResetResult(t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage(), false);
    }

    @Override
    public void onResponse(final Call<Void> call, final Response<Void> response) {
        if (response.isSuccessful()) {
            // The logout runs before the view is notified, so the view sees the logged-out state.
            this.logoutManager.executeLogout();
        }

        // The header is stored for failed replies too, and a missing header passes null through.
        AppUtils.putStringPreference(this.logoutManager.getContext(), "galnevikPreferences",
                "headerUuid", response.headers().get("X-GALNEVIK-ID"));

        ((ND_ResetPasswordFragment) this.logoutManager.getLogoutViewModelInterface()).onPasswordResetResult(response.isSuccessful() ? "" :
                ErrorBodyParser.parse(response.errorBody()), response.isSuccessful());
    }
}
