/*
 * Handles the reply to a request that sets an item's quantity back to an earlier value. The cart
 * fragment gets the new order, or null with the parsed error, and a reply with a body is recorded
 * through AnalyticsTracker.trackRollback with the SKU and quantity given at construction.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.action.AnalyticsTracker;
import app.di.ErrorBodyParser;

public final class RollbackQuantityCallback implements Callback<OrderModel> {

    final CartController controller;
    final String skuRollback;
    /**
     * Kept only for trackRollback; the callback does not read it otherwise.
     */
    final int quantityRollback;

    public RollbackQuantityCallback(final CartController cartController, final String skuRollback, final int quantityRollback) {
        this.controller = cartController;
        this.skuRollback = skuRollback;
        this.quantityRollback = quantityRollback;
    }

    @Override
    public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
        String errorMessage = "";
        boolean hasErrors = !response.isSuccessful();
        if (hasErrors) {
            ResponseBody errorBody = response.errorBody();
            response.code();
            CartController.touchContext(this.controller);
            errorMessage = ErrorBodyParser.parse(errorBody);
        }
        ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).handleOrderResponse(hasErrors ? null : response.body(), !hasErrors, errorMessage);
        // Tracking runs after the fragment has handled the reply, and only for 2xx replies with a
        // body.
        if (response.body() != null) {
            AnalyticsTracker.getInstance().trackRollback(this.skuRollback, this.quantityRollback, response.body());
        }
    }

    @Override
    public void onFailure(final Call<OrderModel> call, final Throwable t) {
        // A null exception message becomes "", and the fragment gets no order.
        String localizedMessage = t.getLocalizedMessage();
        ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).handleOrderResponse(null, false, localizedMessage != null ? localizedMessage : "");
    }
}
