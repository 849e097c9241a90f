/*
 * Handles the reply to an order-information request for the payment-methods screen. A successful
 * reply whose body carries order information updates the session cache's order and the order and
 * order information held by the CheckoutPaymentManager, then reports success through
 * onOrderInfoResult. A successful reply missing either part reports a localized cannot-retrieve
 * message instead. An HTTP error reports the parsed error body and a network failure reports the
 * throwable's message, each with false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.R;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.PaymentMethodsView;

public final class PaymentOrderInfoCallback implements Callback<OrderModel> {

    final com.galnevik.android.model.checkout.CheckoutPaymentManager checkoutPaymentManager;

    public PaymentOrderInfoCallback(CheckoutPaymentManager checkoutPaymentManager) {
        this.checkoutPaymentManager = checkoutPaymentManager;
    }

    @Override
    public void onResponse(Call<com.galnevik.android.model.order.OrderModel> call,
                           Response<com.galnevik.android.model.order.OrderModel> response) {

        if (response.isSuccessful()) {

            // HTTP success is not enough on its own: a null body or null order information is
            // reported as a failure, so the steps below never dereference them.
            if ((response.body() != null) && (response.body().getOrderInformation() != null)) {

                // The session order is updated before the manager's copies, so other checkout
                // screens see the new order too.
                StoreSessionCache.getInstance().getOrderModel().setOrderModel(response.body());
                CheckoutPaymentManager.setOrderModel(checkoutPaymentManager, response.body());
                // Order information is read back from the model just stored on the manager, so it
                // comes from the same body set on the line above.
                CheckoutPaymentManager.setOrderInformation(checkoutPaymentManager, CheckoutPaymentManager.getOrderModel2(checkoutPaymentManager).getOrderInformation());
                CheckoutPaymentManager.getViewModelInterface(checkoutPaymentManager).onOrderInfoResult("", true);
            } else {

                // The manager's Context resolves the localized cannot-retrieve message.
                CheckoutPaymentManager.getViewModelInterface(checkoutPaymentManager).onOrderInfoResult(CheckoutPaymentManager.getContext(checkoutPaymentManager).getString(R.string.label_cantRetrieveInformation), false);
            }
        } else {

            PaymentMethodsView listener = CheckoutPaymentManager.getViewModelInterface(checkoutPaymentManager);
            ResponseBody body = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(checkoutPaymentManager);
            listener.onOrderInfoResult(ErrorBodyParser.parse(body), false);
        }
    }

    @Override
    public void onFailure(Call<com.galnevik.android.model.order.OrderModel> call, Throwable t) {

        PaymentMethodsView listener = CheckoutPaymentManager.getViewModelInterface(checkoutPaymentManager);
        String localizedMessage = t.getLocalizedMessage();
        // A null localized message becomes an empty string.
        listener.onOrderInfoResult(localizedMessage != null ? localizedMessage : "", false);
    }
}
