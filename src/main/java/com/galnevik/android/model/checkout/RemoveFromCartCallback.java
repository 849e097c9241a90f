/*
 * Handles the response to removing a product from the cart during checkout. On success, the
 * returned order is passed to the checkout manager and the view is told the order update
 * succeeded. When a body is present, a RemoveFromCart analytics event is also posted on the
 * tracker's event bus. Error responses and transport failures report failure to the view, with the
 * parsed error body or the exception's localized message.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.ProductOrderItemModel;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.action.CartEventData;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RemoveFromCartCallback implements Callback<OrderModel> {
    final CheckoutOrderManager checkoutPresenter;
    /**
     * The removed item, which supplies the SKU and item details for the analytics event.
     */
    final ProductOrderItemModel productModel;

    public RemoveFromCartCallback(CheckoutOrderManager checkoutPresenter, ProductOrderItemModel productModel) {
        this.checkoutPresenter = checkoutPresenter;
        this.productModel = productModel;
    }

    @Override
    public void onResponse(
            final Call<OrderModel> call,
            final Response<OrderModel> response
    ) {
        if (response.isSuccessful()) {
            // The body is passed on even when null; the null check below guards only the analytics
            // event.
            CheckoutOrderManager.callStoreOrderModelData(checkoutPresenter, response.body());
            CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)
                    .handleOrderUpdateResult("", true);

            if (response.body() != null) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // The event carries quantity 1, the SKU, the updated order from the response and
                // the removed item.
                CartEventData event = new CartEventData(
                        AnalyticsEventType.RemoveFromCart,
                        productModel.getSku(),
                        1,
                        response.body(),
                        productModel
                );
                // Posted only after the view has been told of success.
                tracker.eventBus.post(event);
            }
        } else {
            response.code();
            CheckoutOrderManager.getContext(checkoutPresenter);
            CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)
                    .handleOrderUpdateResult(
                            ErrorBodyParser.getErrorMessage(response.errorBody()),
                            false
                    );
        }
    }

    @Override
    public void onFailure(
            final Call<OrderModel> call,
            final Throwable t
    ) {
        // A null localized message becomes "" before it reaches the view.
        CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter).handleOrderUpdateResult(t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage(), false);
    }
}
