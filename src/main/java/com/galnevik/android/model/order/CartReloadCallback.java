/*
 * Handles the reply to a request for the saved-for-later list and asks the cart screen to redraw
 * on every outcome. A successful reply with a body is first stored on the shared CartController.
 * An error reply has its body run through ErrorBodyParser. A transport failure goes straight to
 * the redraw. The cart view comes from the controller and is cast to ND_CartFragment, so the
 * controller's view must be that fragment.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.CartView;
import app.di.ErrorBodyParser;
import wishlist2.SaveForLaterResponse;

public final class CartReloadCallback
implements Callback<List<SaveForLaterResponse>> {
    final CartController cartController;

    @Override
    public void onFailure(Call<List<SaveForLaterResponse>> call, Throwable th) {
        CartView cartViewModelInterface = CartController.getCartViewModelInterface(this.cartController);
        String string = th.getLocalizedMessage();
        // The redraw runs only while the fragment reports it is ready for navigation, so a late
        // reply does not touch the screen.
        if (((ND_CartFragment) cartViewModelInterface).isReadyForNavigation()) {
            ((ND_CartFragment) cartViewModelInterface).refreshCart();
        }
    }

    @Override
    public void onResponse(Call<List<SaveForLaterResponse>> call, Response<List<SaveForLaterResponse>> response) {
        // A successful status with a null body falls into the error branch below.
        if (response.isSuccessful() && response.body() != null) {
            CartController.updateSaveForLaterListFrom(this.cartController, response.body());
            CartView cartView = CartController.getCartViewModelInterface(this.cartController);
            if (((ND_CartFragment) cartView).isReadyForNavigation()) {
                ((ND_CartFragment) cartView).refreshCart();
            }
        } else {
            CartView cartView = CartController.getCartViewModelInterface(this.cartController);
            ResponseBody responseBody = response.errorBody();
            int responseCode = response.code();
            CartController.touchContext(this.cartController);
            ErrorBodyParser.parseErrorBody(responseBody);
            if (((ND_CartFragment) cartView).isReadyForNavigation()) {
                ((ND_CartFragment) cartView).refreshCart();
            }
        }

    }

    public CartReloadCallback(CartController cartController) {
        this.cartController = cartController;
    }
}
