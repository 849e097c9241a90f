/*
 * Handles the reply to removing one product from the cart. It hands the resulting order, or null
 * and an error message, to the cart fragment and refreshes installment info from the adapter's
 * items. A reply with a body also posts a RemoveFromCart analytics event. The controller's cart
 * interface must be a non-null ND_CartFragment, since it is cast and used without a check.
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

public final class RemoveFromCartCallback implements Callback<OrderModel> {

    final CartController controller;
    /**
     * The removed product, kept for the analytics event; its SKU and the model itself go into
     * CartEventData.
     */
    final ProductOrderItemModel productModel;

    public RemoveFromCartCallback(final CartController cartController, final ProductOrderItemModel productModel) {
        this.controller = cartController;
        this.productModel = productModel;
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
        ND_CartFragment cartFragment = (ND_CartFragment) CartController.getCartViewModelInterface(this.controller);
        // On an error the order passed is null and success is false, so the fragment gets the
        // message instead of an order.
        cartFragment.handleOrderResponse(hasErrors ? null : response.body(), !hasErrors, errorMessage);
        // Installment info is refreshed only when both the adapter manager and its adapter exist,
        // and only after handleOrderResponse has run.
        if (!(cartFragment.cartAdapterManager == null || cartFragment.cartAdapterManager.getCartAdapter() == null)) {
            cartFragment.updateInstallmentInfo(cartFragment.cartAdapterManager.getCartAdapter().items);
        }
        // Retrofit gives a body only for successful replies, so the event is posted only after the
        // server has accepted the removal; the quantity is fixed at 1.
        if (response.body() != null) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.eventBus.post(new CartEventData(AnalyticsEventType.RemoveFromCart, this.productModel.getSku(), 1, response.body(), this.productModel));
        }
    }

    @Override
    public void onFailure(final Call<OrderModel> call, final Throwable t) {
        String localizedMessage = t.getLocalizedMessage();
        ND_CartFragment cartFragment = (ND_CartFragment) CartController.getCartViewModelInterface(this.controller);
        cartFragment.handleOrderResponse(null, false, localizedMessage != null ? localizedMessage : "");
        // A failure refreshes installment info the same way, under the same null checks.
        if (!(cartFragment.cartAdapterManager == null || cartFragment.cartAdapterManager.getCartAdapter() == null)) {
            cartFragment.updateInstallmentInfo(cartFragment.cartAdapterManager.getCartAdapter().items);
        }
    }
}
