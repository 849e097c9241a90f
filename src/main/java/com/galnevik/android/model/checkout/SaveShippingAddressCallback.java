/*
 * Handles the reply to saving the shipping address on the order from the main checkout screen. On
 * success the returned order is stored through the CheckoutOrderManager, and the fragment gets
 * onShippingAddressSaved with an empty message and true. An HTTP error sends the parsed error body
 * and a network failure sends the localized message, or an empty string, each with false. The
 * manager's view is cast to CheckoutMainFragment on every path, so it must be that fragment.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

import app.contracts.CheckoutMainView;

public final class SaveShippingAddressCallback implements Callback<OrderModel> {

    final com.galnevik.android.model.checkout.CheckoutOrderManager checkoutPresenter;

    public SaveShippingAddressCallback(CheckoutOrderManager checkoutPresenter) {
        this.checkoutPresenter = checkoutPresenter;
    }

    @Override
    public void onResponse(Call<com.galnevik.android.model.order.OrderModel> call,
                           Response<com.galnevik.android.model.order.OrderModel> response) {

        if (response.isSuccessful()) {

            // The order is stored before the fragment is notified, so the fragment sees the saved
            // address when it reacts.
            CheckoutOrderManager.callStoreOrderModelData(checkoutPresenter, response.body());
            ((CheckoutMainFragment)CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)).onShippingAddressSaved("", true);
        } else {

            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter);
            ResponseBody body = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(checkoutPresenter);
            // The error body is parsed into the message passed with false.
            String message = ErrorBodyParser.parse(body);
            ((CheckoutMainFragment)checkoutMainView).onShippingAddressSaved(message, false);
        }
    }

    @Override
    public void onFailure(Call<com.galnevik.android.model.order.OrderModel> call, Throwable t) {

        ((CheckoutMainFragment)CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)).onShippingAddressSaved(t.getLocalizedMessage() != null ? t.getLocalizedMessage() : "", false);
    }
}
