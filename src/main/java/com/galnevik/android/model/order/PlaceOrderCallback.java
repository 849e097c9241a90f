/*
 * Relays the outcome of a place-order call to the cart fragment's handleOrderResponse without any
 * further action. A successful HTTP status forwards the body, which may be null, with true and an
 * empty message. An error status forwards null, false and the message ErrorBodyParser returns for
 * the error body. A network or conversion failure forwards the throwable's localized message, or
 * an empty string when that is null.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.di.ErrorBodyParser;
import app.listeners.CartView;

public final class PlaceOrderCallback implements Callback<OrderModel> {

    final CartController cartController;

    public PlaceOrderCallback(CartController cartController) {
        this.cartController = cartController;
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        if (response.isSuccessful()) {
            ((ND_CartFragment) CartController.getCartViewModelInterface(this.cartController)).handleOrderResponse(response.body(), true, "");
        } else {
            CartView cartView = CartController.getCartViewModelInterface(this.cartController);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CartController.touchContext(this.cartController);
            ((ND_CartFragment) cartView).handleOrderResponse(null, false, ErrorBodyParser.parse(errorBody));
        }
    }

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        CartView cartView = CartController.getCartViewModelInterface(this.cartController);
        String localizedMessage = t.getLocalizedMessage();
        ((ND_CartFragment) cartView).handleOrderResponse(null, false, localizedMessage == null ? "" : localizedMessage);
    }
}
