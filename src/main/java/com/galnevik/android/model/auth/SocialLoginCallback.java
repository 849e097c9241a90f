/*
 * Handles the social login reply for SocialLoginManager. Every outcome records the attempt in
 * AnalyticsTracker with the provider and email. It also clears the manager's processing flag so a
 * new login can start. A 2xx reply stores the CustomerModel on the manager and, when it is
 * non-null, navigates onward with the social image URL in a Bundle; the other outcomes show an
 * error on the view. The view is cast to SocialLoginFragment on every path, so the manager must
 * hold one.
 */
package com.galnevik.android.model.auth;

import android.os.Bundle;

import app.action.AnalyticsTracker;

import com.galnevik.android.R;
import com.galnevik.android.fragments.login.SocialLoginFragment;

import navigation.SocialSuccessNavigator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.SocialLoginView;

import app.di.ErrorBodyParser;

public final class SocialLoginCallback implements Callback<CustomerModel> {
    final SocialLoginManager socialLoginManager;
    final SocialLoginRequest socialLoginRequest;
    final String email;

    SocialLoginCallback(SocialLoginManager socialLoginManager, SocialLoginRequest socialLoginRequest, String email) {
        this.socialLoginManager = socialLoginManager;
        this.socialLoginRequest = socialLoginRequest;
        this.email = email;
    }

    @Override
    public void onFailure(Call<CustomerModel> call, Throwable throwable) {
        AnalyticsTracker.getInstance().trackSocialLogin(socialLoginRequest.getProvider(), email, false);
        SocialLoginManager.clearProcessing(socialLoginManager);
        SocialLoginView socialLoginViewModelInterface = SocialLoginManager.getSocialLoginViewModelInterface(socialLoginManager);
        // The shown text is built from the label_error_LoginFormat resource with the throwable's
        // localized message as its argument, and success is reported as false.
        String format = String.format(SocialLoginManager.getContext(socialLoginManager).getString(R.string.label_error_LoginFormat), new Object[]{throwable.getLocalizedMessage()});
        ((SocialLoginFragment) socialLoginViewModelInterface).showLoginError(format, false);
    }

    @Override
    public void onResponse(Call<CustomerModel> call, Response<CustomerModel> response) {
        String errorMessage;
        boolean isSuccessful = response.isSuccessful();
        if (isSuccessful) {
            AnalyticsTracker.getInstance().trackSocialLogin(socialLoginRequest.getProvider(), email, true);
            // Stored on the manager before the null check, so a 2xx reply with an empty body
            // leaves the model null and skips navigation.
            SocialLoginManager.setLoginResponseModel(socialLoginManager, response.body());
            SocialLoginManager.clearProcessing(socialLoginManager);
            if (SocialLoginManager.getLoginResponseModel(socialLoginManager) != null) {
                SocialSuccessNavigator socialSuccessNavigator = new SocialSuccessNavigator(SocialLoginManager.getContext(socialLoginManager), SocialLoginManager.TAG);
                Bundle bundle = new Bundle();
                // Carries the URL last set through setSocialImageURL, or "" if it was never set.
                bundle.putString("socialImageURL", SocialLoginManager.getSocialImageURL(socialLoginManager));
                socialSuccessNavigator.navigate(SocialLoginManager.getLoginResponseModel(socialLoginManager), 3, bundle);
            }
            ((SocialLoginFragment) SocialLoginManager.getSocialLoginViewModelInterface(socialLoginManager)).showLoginError("", true);
        } else {
            AnalyticsTracker.getInstance().trackSocialLogin(socialLoginRequest.getProvider(), email, false);
            SocialLoginManager.clearProcessing(socialLoginManager);
            SocialLoginView socialLoginViewModelInterface = SocialLoginManager.getSocialLoginViewModelInterface(socialLoginManager);
            // The message shown is whatever ErrorBodyParser extracts from the non-2xx error body.
            errorMessage = ErrorBodyParser.parse(response.errorBody());
            SocialLoginManager.getContext(socialLoginManager);
            ((SocialLoginFragment) socialLoginViewModelInterface).showLoginError(errorMessage, false);
        }
    }
}
