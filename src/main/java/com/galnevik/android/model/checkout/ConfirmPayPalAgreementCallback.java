/*
 * Handles the reply to a PayPal billing agreement confirmation made by a CheckoutPaymentManager. A
 * successful reply stores its body in the manager and calls showResult with an empty message and
 * true. An unsuccessful HTTP reply passes the error body through ErrorBodyParser and reports the
 * parsed text with false. A transport failure reports the throwable's localized message, or an
 * empty string when it has none, also with false.
 */
package com.galnevik.android.model.checkout;

import app.di.ErrorBodyParser;

import com.galnevik.android.model.customer.BillingAgreementConfirmResponseModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.PaymentMethodsView;

public final class ConfirmPayPalAgreementCallback implements Callback<BillingAgreementConfirmResponseModel> {

    final CheckoutPaymentManager manager;

    public ConfirmPayPalAgreementCallback(CheckoutPaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Call<BillingAgreementConfirmResponseModel> call, Throwable t) {
        PaymentMethodsView vm = CheckoutPaymentManager.getViewModelInterface(this.manager);
        String msg = t.getLocalizedMessage();
        // This keeps the view from receiving null when the throwable carries no message.
        if (msg == null) msg = "";
        vm.showResult(msg, false);
    }

    @Override
    public void onResponse(Call<BillingAgreementConfirmResponseModel> call, Response<BillingAgreementConfirmResponseModel> response) {
        if (response.isSuccessful()) {
            // The body is stored before the view is told of success, so the view can read it from
            // the manager when it is notified.
            CheckoutPaymentManager.setBillingAgreementConfirmResponseModel(this.manager, response.body());
            PaymentMethodsView vm = CheckoutPaymentManager.getViewModelInterface(this.manager);
            vm.showResult("", true);
            return;
        } else {
            PaymentMethodsView vm = CheckoutPaymentManager.getViewModelInterface(this.manager);
            ResponseBody err = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(this.manager);
            String result = ErrorBodyParser.parse(err);
            vm.showResult(result, false);
            return;
        }
    }
}
