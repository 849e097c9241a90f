/*
 * A Retrofit callback for the static CMS page request started by StaticPageRepository. It caches a
 * successful body on the repository and reports the outcome through the repository's
 * StatusListener.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.StaticPaymentMethod;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

public final class StaticPageCallback implements Callback<StaticPaymentMethod> {

    private final StaticPageRepository repository;

    public StaticPageCallback(final StaticPageRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(final Call<StaticPaymentMethod> call, final Response<StaticPaymentMethod> response) {
        if (response.isSuccessful()) {
            // The body is cached first, so later getStaticContent calls skip the network. The
            // listener then receives the page text with true.
            repository.setPaymentMethodModel(response.body());
            repository.getStaticPageViewModelInterface().onStatusChanged(repository.getStaticPaymentMethodModel().getText(), true);
        } else {
            // HTTP errors report the parsed error-body message with false and leave the cache
            // empty, so the next call sends a new request.
            repository.getStaticPageViewModelInterface().onStatusChanged(ErrorBodyParser.getErrorMessage(response.errorBody()), false);
        }
    }

    @Override
    public void onFailure(final Call<StaticPaymentMethod> call, final Throwable t) {
        // Transport failures fill the critical-error string resource with the throwable's
        // localized message, or with "" if there is none.
        repository.getStaticPageViewModelInterface().onStatusChanged(
                String.format(repository.getContext().getString(R.string.label_criticalError), t.getLocalizedMessage() != null ? t.getLocalizedMessage() : ""),
                false);
    }

}
