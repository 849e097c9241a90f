/*
 * Handles the reply to an order fetch for a CheckoutOrderManager and reports through the checkout
 * screen's onPaymentMethodChanged. On success it stores the returned order in the manager with
 * setOrderModelValue before telling the view ("", true), so the new order is already in place when
 * the view reacts. HTTP errors report the text parsed from the error body, and transport failures
 * report the throwable's message or an empty string; both pass false.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.contracts.CheckoutMainView;

public final class GetOrderCallback implements Callback<OrderModel> {

    final CheckoutOrderManager presenter;

    public GetOrderCallback(CheckoutOrderManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        // Every path casts the view to CheckoutMainFragment, so the manager's view must be that
        // fragment or the cast throws ClassCastException.
        CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                this.presenter);
        String msg = t.getLocalizedMessage();
        if (msg == null) msg = "";
        ((CheckoutMainFragment) checkout).onPaymentMethodChanged(msg, false);
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        if (response.isSuccessful()) {
            OrderModel model = response.body();
            CheckoutOrderManager.setOrderModelValue(this.presenter, model);
            ((CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter)).onPaymentMethodChanged("", true);
        } else {
            CheckoutMainView checkout = CheckoutOrderManager.getCheckoutMainViewModelInterface(
                    this.presenter);
            ResponseBody err = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(this.presenter);
            String result = ErrorBodyParser.parse(err);
            ((CheckoutMainFragment) checkout).onPaymentMethodChanged(result, false);
        }
    }
}
