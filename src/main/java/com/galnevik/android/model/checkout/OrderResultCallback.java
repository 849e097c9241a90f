/*
 * Handles a reply carrying the updated order. A 2xx reply writes the order straight into the
 * shared StoreSessionCache and reports an empty message with true to the payment view. A non-2xx
 * reply reports the parsed error-body message with false. A transport failure reports the
 * exception's localized message, or an empty string when that is null, with false.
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

public final class OrderResultCallback implements Callback < OrderModel > {

    final CheckoutPaymentManager paymentManager;

    public OrderResultCallback(CheckoutPaymentManager paymentManager) {
        this.paymentManager = paymentManager;
    }

    @Override
    public void onResponse(Call < OrderModel > call, Response < OrderModel > response) {
        if (response.isSuccessful()) {
            // The CheckoutPaymentManager's own order field is not set here; only the session cache
            // receives the body, a null body included.
            StoreSessionCache
                .getInstance()
                .getOrderModel()
                .setOrderModel(response.body());

            CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager).onOrderResult("", true);
        } else {
            CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(paymentManager);
            paymentView.onOrderResult(
                ErrorBodyParser.parseError(errorBody),
                false);
        }
    }

    @Override
    public void onFailure(Call < OrderModel > call, Throwable error) {
        CheckoutPaymentView paymentView = CheckoutPaymentManager.getPaymentViewModelInterface(paymentManager);
        String errorText = error.getLocalizedMessage();
        paymentView.onOrderResult(errorText != null ? errorText : "", false);
    }
}
