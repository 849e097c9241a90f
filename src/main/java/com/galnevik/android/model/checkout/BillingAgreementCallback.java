/*
 * Handles the reply to a request for a list of billing agreements. The list is stored in a
 * CheckoutPaymentManager, and that manager's payment view is told whether the request worked. A
 * 2xx reply always reports true. A non-empty list also turns billing agreements on and is copied
 * into the manager's primary model, while a null or empty list leaves both as they were. Non-2xx
 * replies and transport failures report false with no message.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.customer.BillingAgreementResponseModel;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

import views.CheckoutPaymentView;

public final class BillingAgreementCallback implements Callback < List <
    BillingAgreementResponseModel >
> {
    final CheckoutPaymentManager paymentManager;

    public BillingAgreementCallback(CheckoutPaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    @Override
    public void onResponse(
        Call < List <
            BillingAgreementResponseModel >> call,
        Response < List <
            BillingAgreementResponseModel >> response) {
        if (response.isSuccessful()) {
            // The raw body, which may be null, goes into the second model slot first, and the
            // check below reads it back from there.
            CheckoutPaymentManager.setBillingAgreementResponseModel2(paymentManager, response.body());
            if (CheckoutPaymentManager.getBillingAgreementResponseModel2(paymentManager) != null
                    && CheckoutPaymentManager.getBillingAgreementResponseModel2(paymentManager).size() > 0) {
                paymentManager.setBillingAgreementEnable(true);
                paymentManager.setBillingAgreementResponseModel(
                    CheckoutPaymentManager.getBillingAgreementResponseModel2(paymentManager));
            }

            // This is also reached for an empty list, so true means only that the call succeeded,
            // not that any agreements exist.
            CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager).onBillingAgreementResult(true);
        } else {
            CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(paymentManager);
            ErrorBodyParser.parseError(errorBody);
            paymentView.onBillingAgreementResult(false);
        }
    }

    @Override
    public void onFailure(
        Call < List <
            BillingAgreementResponseModel >> call,
        Throwable t) {
        CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
        String errorText = t.getLocalizedMessage();
        paymentView.onBillingAgreementResult(false);
    }
}
