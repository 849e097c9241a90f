/*
 * Handles the fetch of static payment-method CMS content for a PaymentMethodPresenter. A 2xx
 * response stores the parsed body on the presenter, then signals success to the presenter's view
 * with an empty message. An error response sends failure with the message parsed from the error
 * body. A transport failure sends failure with the exception's localized message.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.cms.StaticPaymentMethod;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CmsFetchCallback implements Callback<StaticPaymentMethod> {
    final PaymentMethodPresenter paymentMethodPresenter;

    public CmsFetchCallback(PaymentMethodPresenter paymentMethodPresenter) {
        this.paymentMethodPresenter = paymentMethodPresenter;
    }

    @Override
    public void onResponse(
            final Call<StaticPaymentMethod> call,
            final Response<StaticPaymentMethod> response
    ) {
        if (response.isSuccessful()) {
            PaymentMethodPresenter.setStaticPaymentMethodModel(paymentMethodPresenter, response.body());
            // The model is stored before handleCmsResult, so it is already set on the presenter
            // when the view hears of success.
            PaymentMethodPresenter.getViewContract(paymentMethodPresenter).handleCmsResult("", true);
        } else {
            response.code();
            PaymentMethodPresenter.readContext(paymentMethodPresenter);
            PaymentMethodPresenter.getViewContract(paymentMethodPresenter).handleCmsResult(
                    ErrorBodyParser.getErrorMessage(response.errorBody()), false
            );
        }
    }

    @Override
    public void onFailure(
            final Call<StaticPaymentMethod> call,
            final Throwable t
    ) {
        // A null localized message is sent as "", so the view gets a non-null string here too.
        PaymentMethodPresenter.getViewContract(paymentMethodPresenter).handleCmsResult(t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage(), false);
    }
}
