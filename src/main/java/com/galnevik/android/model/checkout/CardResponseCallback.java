/*
 * Handles the reply to applying a stored credit card to the order from the main checkout screen.
 * On success it stores the returned order through the CheckoutOrderManager, records the card
 * metadata, and tracks the fixed payment method name "CreditCard". On an HTTP error or a transport
 * failure it builds a message. It shows that message as an error snackbar, after hiding both
 * loaders, only when the screen is ready for navigation and attached to an activity. The manager's
 * view is cast to CheckoutMainFragment, so it must be that fragment or a ClassCastException is
 * thrown.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.action.AnalyticsTracker;
import app.di.ErrorBodyParser;
import app.ui.enums.SnackbarType;

import app.payment.model.StoredCardResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.contracts.CheckoutMainView;

public final class CardResponseCallback implements Callback<OrderModel> {

    final StoredCardResponse cardResponseModel;
    /**
     * Manager that owns the order state and the main checkout view that both outcomes reach.
     */
    final CheckoutOrderManager checkoutPresenter;

    public CardResponseCallback(CheckoutOrderManager checkoutPresenter, StoredCardResponse cardResponseModel) {
        this.checkoutPresenter = checkoutPresenter;
        this.cardResponseModel = cardResponseModel;
    }

    @Override
    public void onResponse(Call<com.galnevik.android.model.order.OrderModel> cardCall,
                           Response<com.galnevik.android.model.order.OrderModel> response) {

        if (response.isSuccessful()) {

            // The order data is stored before setCardMetadata runs, so that call works on the
            // updated order.
            CheckoutOrderManager.callStoreOrderModelData(checkoutPresenter, response.body());
            checkoutPresenter.setCardMetadata(cardResponseModel);
            AnalyticsTracker.getInstance().trackPaymentMethod("CreditCard");
        } else {

            CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter);
            ResponseBody body = response.errorBody();
            response.code();
            CheckoutOrderManager.getContext(checkoutPresenter);
            String message = ErrorBodyParser.parse(body);
            CheckoutMainFragment fragment = (CheckoutMainFragment) checkoutMainView;
            // When the fragment is not ready or is detached from its activity, no UI work happens,
            // and the error message is not shown anywhere.
            if (fragment.isReadyForNavigation() && fragment.getActivity() != null) {
                fragment.setLoaderVisible(false);
                fragment.hideLoading();
                fragment.showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            }
        }
    }

    @Override
    public void onFailure(Call<com.galnevik.android.model.order.OrderModel> cardCall, Throwable t) {

        CheckoutMainView checkoutMainView = CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter);
        String localizedMessage = t.getLocalizedMessage();
        // A null localized message becomes an empty string, so showSnackbar always receives text.
        if (localizedMessage == null) {
            localizedMessage = "";
        }
        CheckoutMainFragment fragment = (CheckoutMainFragment) checkoutMainView;
        // This uses the same guard as the HTTP error path: loaders are hidden and the snackbar is
        // shown only while the fragment is ready and attached.
        if (fragment.isReadyForNavigation() && fragment.getActivity() != null) {
            fragment.setLoaderVisible(false);
            fragment.hideLoading();
            fragment.showSnackbar(localizedMessage, SnackbarType.SNACKBAR_ERROR, false);
        }
    }
}
