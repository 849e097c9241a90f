/*
 * Handles the reply to a request for static payment method content and reports the outcome to the
 * cart screen. On an HTTP success the body is handed to the cart controller before the fragment is
 * told with an empty message. On an error status or a transport failure nothing is stored and the
 * fragment receives a message instead. The controller's cart view must be an ND_CartFragment, or
 * each cast throws ClassCastException.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.cart.ND_CartFragment;
import com.galnevik.android.model.cms.StaticPaymentMethod;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.di.ErrorBodyParser;
import app.listeners.CartView;

public final class CmsResponseCallback implements Callback<StaticPaymentMethod> {

    final CartController cartController;

    public CmsResponseCallback(CartController cartController) {
        this.cartController = cartController;
    }

    @Override
    public void onResponse(Call<StaticPaymentMethod> call, Response<StaticPaymentMethod> response) {
        // isSuccessful covers 2xx codes only; the body can still be null and is passed to
        // setCmsModel as is.
        if (response.isSuccessful()) {
            CartController.setCmsModel(this.cartController, response.body());
            ((ND_CartFragment) CartController.getCartViewModelInterface(cartController)).onCartResponse("");
        } else {
            CartView cartView = CartController.getCartViewModelInterface(this.cartController);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CartController.touchContext(this.cartController);
            ((ND_CartFragment) cartView).onCartResponse(ErrorBodyParser.parse(errorBody));
        }
    }

    @Override
    public void onFailure(Call<StaticPaymentMethod> call, Throwable t) {
        CartView cartView = CartController.getCartViewModelInterface(this.cartController);
        // getLocalizedMessage may return null, so an empty string is substituted before it reaches
        // the fragment.
        String localizedMessage = t.getLocalizedMessage();
        ((ND_CartFragment) cartView).onCartResponse(localizedMessage == null ? "" : localizedMessage);
    }
}
