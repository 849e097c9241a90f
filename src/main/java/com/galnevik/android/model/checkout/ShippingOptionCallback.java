/*
 * Handles the reply after a shipping option is chosen at checkout. A 2xx reply stores the returned
 * order through the CheckoutOrderManager. It then tracks two analytics events in order, an edit of
 * the third step followed by a shipping-option change, and tells the main checkout fragment
 * onShippingAddressSaved with an empty message and true. Non-2xx replies and transport failures
 * report false with the parsed or localized message.
 */
package com.galnevik.android.model.checkout;

import app.action.AnalyticsTracker;
import app.action.CheckoutEvent;
import app.action.CheckoutEventData;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.di.ErrorBodyParser;

import app.contracts.CheckoutMainView;

public final class ShippingOptionCallback implements Callback < OrderModel > {
    final CheckoutOrderManager orderManager;
    /**
     * This is set once per request and sent with the shipping-option event in that event's
     * couponCode field.
     */
    final String typePackage;

    public ShippingOptionCallback(
            CheckoutOrderManager orderManager,
            String typePackage) {
        this.orderManager = orderManager;
        this.typePackage = typePackage;
    }

    @Override
    public void onResponse(Call < OrderModel > call, Response < OrderModel > response) {
        if (response.isSuccessful()) {
            CheckoutOrderManager.callStoreOrderModelData(orderManager, response.body());
            AnalyticsTracker editTracker = AnalyticsTracker.getInstance();
            // Each event gets its own CheckoutEventData, so the edit event carries no couponCode
            // while the shipping event does.
            CheckoutEventData editEvent = new CheckoutEventData();
            editEvent.action = CheckoutEvent.EditThirdStep;
            editTracker.track(editEvent);

            AnalyticsTracker shippingTracker = AnalyticsTracker.getInstance();
            CheckoutEventData shippingEvent = new CheckoutEventData();
            shippingEvent.action = CheckoutEvent.ChangeShippingOption;
            shippingEvent.couponCode = typePackage;
            shippingTracker.track(shippingEvent);
            ((CheckoutMainFragment) CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager))
                .onShippingAddressSaved("", true);
        } else {
            // The view is cast to CheckoutMainFragment here and in the other paths, so the manager
            // must hold that fragment type.
            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
            ResponseBody errorBody = response.errorBody();
            response.code();
            CheckoutOrderManager.accessContext(orderManager);
            ((CheckoutMainFragment) checkoutMainView)
                .onShippingAddressSaved(
                    ErrorBodyParser.parseError(errorBody),
                    false);
        }
    }

    @Override
    public void onFailure(Call < OrderModel > call, Throwable t) {
        CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(orderManager);
        String errorText = t.getLocalizedMessage();
        ((CheckoutMainFragment) checkoutMainView)
            .onShippingAddressSaved(errorText != null ? errorText : "", false);
    }
}
