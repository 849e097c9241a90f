/*
 * Completes a payment request that returns the updated order. On a 2xx reply the order goes into
 * the CheckoutPaymentManager and the payment view gets true. The same order is then copied into
 * the shared StoreSessionCache, and an analytics payment event is tracked with a method name
 * chosen by the isFpayDebit flag. Errors reach the view as false with the parsed error-body
 * message or the exception's localized message.
 */
package com.galnevik.android.model.checkout;

import app.action.AnalyticsTracker;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import views.CheckoutPaymentView;

public final class FpayDebitCallback implements Callback < OrderModel > {
    final CheckoutPaymentManager paymentManager;
    /**
     * This is fixed per callback instance and passed to getPaymentMethodNameFor, so analytics
     * records which payment method produced this order.
     */
    final boolean isFpayDebit;

    public FpayDebitCallback(CheckoutPaymentManager paymentManager, boolean isFpayDebit) {
        this.paymentManager = paymentManager;
        this.isFpayDebit = isFpayDebit;
    }

    @Override
    public void onResponse(Call < OrderModel > call, Response < OrderModel > response) {
        if (response.isSuccessful()) {
            CheckoutPaymentManager.setOrderModel(paymentManager, response.body());
            // The view is told before the cache is updated, so code run inside onPaymentResult
            // still sees the previous order in StoreSessionCache.
            CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager).onPaymentResult("", true);
            StoreSessionCache
                .getInstance()
                .getOrderModel()
                .setOrderModel(CheckoutPaymentManager.getOrderModel2(paymentManager));
            AnalyticsTracker
                .getInstance()
                .trackPayment(CheckoutPaymentManager.getPaymentMethodNameFor(paymentManager, isFpayDebit));
        } else {
            CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(paymentManager);
            paymentView.onPaymentResult(
                ErrorBodyParser.parseError(errorBody),
                false);
        }
    }

    @Override
    public void onFailure(Call < OrderModel > call, Throwable t) {
        CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
        String errorText = t.getLocalizedMessage();
        paymentView.onPaymentResult(errorText != null ? errorText : "", false);
    }
}
