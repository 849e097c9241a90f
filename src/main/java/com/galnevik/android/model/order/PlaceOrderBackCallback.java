/*
 * Handles the reply to a place-order call and, unlike PlaceOrderCallback, follows every outcome
 * with a back-to-top event to the cart fragment. On success the fragment receives the order body
 * with true and an empty message. On an error status it receives null, false and the message
 * ErrorBodyParser returns; on a transport failure, the throwable's message or an empty string.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.di.ErrorBodyParser;
import app.events.BackToTopEvent;

public final class PlaceOrderBackCallback implements Callback<OrderModel> {

    final CartController cartController;

    public PlaceOrderBackCallback(CartController cartController) {
        this.cartController = cartController;
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        ND_CartFragment s;
        if (response.isSuccessful()) {
            s = (ND_CartFragment) CartController.getCartViewModelInterface(this.cartController);
            s.handleOrderResponse(response.body(), true, "");
        } else {
            s = (ND_CartFragment) CartController.getCartViewModelInterface(this.cartController);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CartController.touchContext(this.cartController);
            s.handleOrderResponse(null, false, ErrorBodyParser.parse(errorBody));
        }
        // Sits after both branches, so onBackToTop is called after handleOrderResponse whatever
        // the HTTP outcome.
        s.onBackToTop(new BackToTopEvent());
    }

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        ND_CartFragment fragment = (ND_CartFragment) CartController.getCartViewModelInterface(this.cartController);
        String localizedMessage = t.getLocalizedMessage();
        // Throwable messages may be null, so an empty string is passed instead.
        fragment.handleOrderResponse(null, false, localizedMessage == null ? "" : localizedMessage);
        fragment.onBackToTop(new BackToTopEvent());
    }
}
