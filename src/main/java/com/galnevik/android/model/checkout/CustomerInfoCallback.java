/*
 * Receives the billing-agreement links returned for the customer and stores them in the
 * CheckoutPaymentManager as its create-billing-agreement model. The payment view is then told
 * through onCustomerInfoResult. A 2xx reply sends an empty message with true, and a non-2xx reply
 * sends the parsed error-body message with false. A transport failure sends the exception's
 * localized message, or an empty string when that is null, with false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.customer.BillingAgreementLinks;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

import views.CheckoutPaymentView;

public final class CustomerInfoCallback implements Callback < BillingAgreementLinks > {
    final CheckoutPaymentManager paymentManager;

    public CustomerInfoCallback(CheckoutPaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    @Override
    public void onResponse(
        Call < BillingAgreementLinks > call,
        Response < BillingAgreementLinks > response) {
        if (response.isSuccessful()) {
            // The links are stored before the view is told, so the view can read them when it
            // handles the result; a null body is stored as is.
            CheckoutPaymentManager.setCreateBillingAgreementResponseModel(paymentManager, response.body());
            CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager).onCustomerInfoResult("", true);
        } else {
            CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(paymentManager);
            paymentView.onCustomerInfoResult(
                ErrorBodyParser.parseError(errorBody),
                false);
        }
    }

    @Override
    public void onFailure(Call < BillingAgreementLinks > call, Throwable t) {
        CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
        String errorText = t.getLocalizedMessage();
        paymentView.onCustomerInfoResult(errorText != null ? errorText : "", false);
    }
}
