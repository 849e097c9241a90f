/*
 * Forwards the result of a captcha verification call to the LoginManager's listener, with an empty
 * message in both outcomes.
 */
package com.galnevik.android.model.auth;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CaptchaCallback implements Callback<LoginCaptchaResponse> {

        private final LoginManager loginManager;

        CaptchaCallback(final LoginManager loginManager) {
            this.loginManager = loginManager;
        }

        @Override
        public void onFailure(final Call<LoginCaptchaResponse> call, final Throwable t) {
            // A network or conversion failure is reported the same way as a rejected token.
            LoginManager.getLoginViewModelInterface(this.loginManager).onLoginResult("", false);
        }

        @Override
        public void onResponse(final Call<LoginCaptchaResponse> call, final Response<LoginCaptchaResponse> response) {
            // Success needs a body whose success flag is true; a non-2xx reply has no body in
            // Retrofit and so reports false.
            LoginManager.getLoginViewModelInterface(this.loginManager).onLoginResult("", (response.body() != null && response.body().isSuccess()));
        }
    }
