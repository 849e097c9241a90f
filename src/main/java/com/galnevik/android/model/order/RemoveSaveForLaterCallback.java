/*
 * Handles the reply to taking an item off the save-for-later list. On success it first refreshes
 * the controller's saved list from the reply. Then, when justRemove is true, it logs a REMOVED
 * save-for-later analytics event and reports success to the cart fragment; when it is false, it
 * moves the item into the cart by adding its simple SKU with quantity 1. HTTP errors and network
 * failures reach the fragment through onOrderError with a message and false.
 */
package com.galnevik.android.model.order;

import androidx.annotation.NonNull;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import java.util.List;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.action.CartItemEvent;
import app.action.ListChangeType;
import app.action.SaveForLaterEventData;
import app.di.ErrorBodyParser;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import wishlist2.SaveForLaterResponse;

public final class RemoveSaveForLaterCallback implements Callback<List<SaveForLaterResponse>> {

    final CartController controller;
    /**
     * True when the item is only being dropped; false when it is being moved to the cart, which
     * calls addProductToCart.
     */
    final boolean justRemove;
    final SaveForLaterResponse responseModel;

    public RemoveSaveForLaterCallback(final CartController cartController, final boolean justRemove, final SaveForLaterResponse responseModel) {
        this.controller = cartController;
        this.justRemove = justRemove;
        this.responseModel = responseModel;
    }

    @Override
    public void onResponse(@NonNull final Call<List<SaveForLaterResponse>> call, @NonNull final Response<List<SaveForLaterResponse>> response) {
        if (response.isSuccessful()) {
            // The saved list is updated from the reply before either branch runs, so it changes
            // whether or not the item goes to the cart.
            CartController.updateSaveForLaterListFrom(this.controller, response.body());
            if (this.justRemove) {
                CartItemEvent itemEvent = new CartItemEvent(this.responseModel.getName(), ListChangeType.REMOVED.getText(), this.responseModel.getOriginalPrice(), this.responseModel.getPrice());
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                tracker.eventBus.post(new SaveForLaterEventData(AnalyticsEventType.SaveForLater, itemEvent));
                ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).onOrderError("", true);
            } else {
                // Only addProductToCart is called here; the cart fragment is not told anything in
                // this branch.
                this.controller.addProductToCart(this.responseModel.getSimpleSku(), 1);
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            response.code();
            CartController.touchContext(this.controller);
            ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).onOrderError(ErrorBodyParser.parse(errorBody), false);
        }
    }

    @Override
    public void onFailure(@NonNull final Call<List<SaveForLaterResponse>> call, @NonNull final Throwable t) {
        // A null exception message becomes "" before it reaches onOrderError.
        String localizedMessage = t.getLocalizedMessage();
        ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).onOrderError(localizedMessage != null ? localizedMessage : "", false);
    }

}
