/*
 * Handles the reply to a cart update for one SKU. The cart fragment receives the order on success,
 * or null, false and a message on an HTTP error or a network failure. Any reply with a body also
 * posts an UpdateCart analytics event.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.action.CartEventData;
import app.di.ErrorBodyParser;

public final class UpdateCartCallback implements Callback<OrderModel> {

    final CartController controller;
    final String sku;

    public UpdateCartCallback(final CartController cartController, final String sku) {
        this.controller = cartController;
        this.sku = sku;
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
        // Retrofit gives no body for a non-2xx reply, so the error path hands the fragment null
        // either way.
        final OrderModel orderModel = hasErrors ? null : response.body();
        ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).handleOrderResponse(orderModel, !hasErrors, errorMessage);
        if (response.body() != null) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            // Quantity 0 and a null product model go with the event, since this callback holds
            // only the SKU.
            tracker.eventBus.post(new CartEventData(AnalyticsEventType.UpdateCart, this.sku, 0, response.body(), null));
        }
    }

    @Override
    public void onFailure(final Call<OrderModel> call, final Throwable t) {
        // A null exception message is sent to the fragment as "".
        String localizedMessage = t.getLocalizedMessage();
        ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).handleOrderResponse(null, false, localizedMessage != null ? localizedMessage : "");
    }
}
