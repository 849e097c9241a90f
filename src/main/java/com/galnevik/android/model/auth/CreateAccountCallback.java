/*
 * Handles the reply to a create-customer request started by CreateAccountManager.createAccount. On
 * any outcome it reports to the manager's RegisterView and then resets the manager's processing
 * flag, so another createAccount call can proceed. Server error bodies are converted with the
 * shared client's converter to pick out a message.
 */
package com.galnevik.android.model.auth;

import com.galnevik.android.R;

import java.lang.annotation.Annotation;

import app.auth.modal.RegisterFragment;
import app.di.AppUtils2;

import com.galnevik.android.model.RetrofitClient;

import navigation.SocialSuccessNavigator;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

final class CreateAccountCallback implements Callback<CustomerModel> {

    private final CreateAccountManager createAccountManager;

    CreateAccountCallback(final CreateAccountManager createAccountManager) {
        this.createAccountManager = createAccountManager;
    }

    @Override
    public void onFailure(final Call<CustomerModel> call, final Throwable t) {
        // Reset first so the user can retry after the failure message appears.
        CreateAccountManager.clearProcessing(this.createAccountManager);
        ((RegisterFragment) CreateAccountManager.getCreateAccountModelInterface(this.createAccountManager)).onRegisterResult(String.format(CreateAccountManager.getContext(this.createAccountManager)
                .getString(R.string.label_error_createAccountFormat), t.getLocalizedMessage()), false);
    }

    @Override
    public void onResponse(final Call<CustomerModel> call, final Response<CustomerModel> response) {
        final boolean succeeded = response.isSuccessful();
        // Only a 2xx reply with a body yields a customer; every other case leaves it null and
        // skips navigation and the session step.
        final CustomerModel customer = succeeded ? response.body() : null;

        if (customer != null) {
            // Mode 2 is passed here, while LoginCallback passes 1 for the same navigator.
            new SocialSuccessNavigator(CreateAccountManager.getContext(this.createAccountManager), CreateAccountManager.TAG).navigate(customer, 2, null);
        }

        ErrorResponse errorResponse = null;

        // A converter can only be built when both an error body and the shared client are present;
        // otherwise errorResponse stays null.
        if (response.errorBody() != null && RetrofitClient.sharedInstance().getMapiRetrofitClient() != null) {
            final Converter<ResponseBody, ErrorResponse> converter = RetrofitClient.sharedInstance().getMapiRetrofitClient().
                    responseBodyConverter(ErrorResponse.class, new Annotation[0]);
            try {
                // A conversion failure leaves errorResponse null, so the generic string resource
                // is used as the message.
                errorResponse = converter.convert(response.errorBody());
            } catch (final Exception e) {
                // unreadable error body; the generic message is shown instead
            }
        }

        ((RegisterFragment) CreateAccountManager.getCreateAccountModelInterface(this.createAccountManager)).onRegisterResult(errorResponse == null ? CreateAccountManager.getContext(this.createAccountManager)
                .getString(R.string.label_errorNoValidInfo) : errorResponse.getMessage(), succeeded);

        // Runs only after the view has already been told the result.
        if (customer != null) {
            AppUtils2.clearUserSession();
        }

        CreateAccountManager.clearProcessing(this.createAccountManager);

        // Closing is attempted only when both stores are set; closeRealm itself ignores an
        // exception from either one.
        if (CreateAccountManager.getAppSettingsRealmManager(this.createAccountManager) != null && CreateAccountManager.getSettingsManager(this.createAccountManager) != null) {
            CreateAccountManager.closeRealms(this.createAccountManager);
        }
    }
}
