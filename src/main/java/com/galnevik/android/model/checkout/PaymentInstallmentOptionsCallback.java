/*
 * Fetches an order whose information includes installment options. A 2xx reply puts the order into
 * StoreSessionCache, hands its installment options to the CheckoutPaymentManager, then calls
 * applyOneInstallment; the payment view is not notified on this path. Non-2xx replies and
 * transport failures go to the view's onOrderResult with false and the parsed or localized error
 * message.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import views.CheckoutPaymentView;

public final class PaymentInstallmentOptionsCallback implements Callback < OrderModel > {
    final CheckoutPaymentManager paymentManager;

    public PaymentInstallmentOptionsCallback(CheckoutPaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    @Override
    public void onResponse(Call < OrderModel > call, Response < OrderModel > response) {
        if (response.isSuccessful()) {
            StoreSessionCache
                .getInstance()
                .getOrderModel()
                .setOrderModel(response.body());
            // This runs after the cache update and before applyOneInstallment, so that method
            // works on the options just stored. The body and its order information must be
            // non-null for this chain to complete.
            CheckoutPaymentManager.setInstallmentOptionsModels(
                paymentManager,
                response
                    .body()
                    .getOrderInformation()
                    .getInstallmentOptions());
            CheckoutPaymentManager.applyOneInstallment(paymentManager);
        } else {
            CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(paymentManager);
            // Failures are reported through onOrderResult, the same view method used for order
            // results, carrying the parsed message.
            paymentView.onOrderResult(
                ErrorBodyParser.parseError(errorBody),
                false);
        }
    }

    @Override
    public void onFailure(Call < OrderModel > call, Throwable t) {
        CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
        String errorText = t.getLocalizedMessage();
        paymentView.onOrderResult(
            errorText != null ? errorText : "",
            false);
    }
}
