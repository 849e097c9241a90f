/*
 * Handles the reply to setting PayPal as the payment method. On success it copies the returned
 * order into the session order model in StoreSessionCache, sets the session's regionMap and
 * storeFormModel to null, records an analytics event, and then calls showPaypalResult with an
 * empty message and true. HTTP errors report the parsed error body and transport failures report
 * the throwable's message, or an empty string when there is none; both pass false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.action.AnalyticsTracker;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.PaymentMethodsView;

public final class SetPaypalPaymentMethodCallback implements Callback<OrderModel> {

    final CheckoutPaymentManager manager;

    public SetPaypalPaymentMethodCallback(CheckoutPaymentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        if (response.isSuccessful()) {
            OrderModel model = response.body();
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(model);
            StoreSessionCache.getInstance().regionMap = null;
            StoreSessionCache.getInstance().storeFormModel = null;
            // The event name is the same string that CheckoutPaymentManager.setPaypalPaymentMethod
            // sends as the payment method name.
            AnalyticsTracker.getInstance().trackEvent("Paypal_Rest_Api");
            PaymentMethodsView vm = CheckoutPaymentManager.getViewModelInterface(this.manager);
            vm.showPaypalResult("", true);
            return;
        }
        else {
            PaymentMethodsView vm = CheckoutPaymentManager.getViewModelInterface(this.manager);
            ResponseBody err = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(this.manager);
            String result = ErrorBodyParser.parse(err);
            vm.showPaypalResult(result, false);
            return;
        }
    }

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        PaymentMethodsView vm = CheckoutPaymentManager.getViewModelInterface(this.manager);
        String msg = t.getLocalizedMessage();
        if (msg == null) msg = "";
        vm.showPaypalResult(msg, false);
    }
}
