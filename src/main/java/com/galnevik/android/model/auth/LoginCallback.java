/*
 * Handles the reply to an email login started by LoginManager. Each outcome records an analytics
 * event with the user name and whether it succeeded, then informs the manager's listener. A 429
 * status sets the captcha preference that LoginManager.executeLogin checks, so later attempts post
 * their credentials on the event bus instead of logging in directly.
 */
package com.galnevik.android.model.auth;

import app.action.AnalyticsTracker;
import app.di.AppUtils;
import app.di.ErrorBodyParser;

import navigation.SocialSuccessNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LoginCallback implements Callback<CustomerModel> {

    final LoginManager loginManager;
    /**
     * The login name, used only as the analytics label.
     */
    private final String user;

    LoginCallback(final LoginManager loginManager, final String user) {
        this.loginManager = loginManager;
        this.user = user;
    }

    @Override
    public void onFailure(final Call<CustomerModel> call, final Throwable t) {
        AnalyticsTracker.getInstance().trackEvent("email", this.user, false);
        // Cleared before notifying so the listener may start another login right away.
        LoginManager.clearProcessing(this.loginManager);
        LoginManager.getLoginViewModelInterface(this.loginManager).onLoginResult(t.getLocalizedMessage() == null ? "" :
                t.getLocalizedMessage(), false);
    }

    @Override
    public void onResponse(final Call<CustomerModel> call, final Response<CustomerModel> response) {
        if (response.isSuccessful()) {
            final CustomerModel customer = response.body();
            AnalyticsTracker.getInstance().trackEvent("email", this.user, true);
            // Navigation happens only when a body is present, but the listener is told of success
            // either way.
            if (customer != null) {
                new SocialSuccessNavigator(LoginManager.getContext(this.loginManager), LoginManager.TAG).navigate(customer, 1, null);
            }
            LoginManager.getLoginViewModelInterface(this.loginManager).onLoginResult("", true);
        } else {
            AnalyticsTracker.getInstance().trackEvent("email", this.user, false);
            // HTTP 429 means too many requests; the stored flag stays true until something else
            // clears it.
            if (response.code() == 429) {
                AppUtils.putBooleanPreference(LoginManager.getContext(this.loginManager), "enableCaptchaKey",
                        "enableCaptcha", true);
            }
            LoginManager.getLoginViewModelInterface(this.loginManager).onLoginResult(ErrorBodyParser.parse(response.errorBody()), false);
        }
        // Placed after both branches so every server reply unlocks the manager.
        LoginManager.clearProcessing(this.loginManager);
        if (LoginManager.getAppSettingsRealmManager(this.loginManager) != null && LoginManager.getSettingsManager(this.loginManager) != null) {
            LoginManager.closeRealms(this.loginManager);
        }
    }
}
