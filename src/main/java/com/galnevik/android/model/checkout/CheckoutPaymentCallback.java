/*
 * Reports the result of the place-order request to the checkout view that belongs to the
 * CheckoutOrderManager given at construction. For a 2xx response, the parsed order result is
 * stored on the manager before the view is told anything. The view then gets one
 * onPlaceOrderResponse call with the success flag, the raw response (null on a transport failure),
 * an error message and the PayPal flag. Both the response path and the failure path end with
 * resetProcessingBuy on the manager.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.PlaceOrderResponseModel;

import app.di.ErrorBodyParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckoutPaymentCallback implements Callback<PlaceOrderResponseModel> {
    final CheckoutOrderManager checkoutPresenter;
    /**
     * Passed unchanged to onPlaceOrderResponse on the response path and on the failure path.
     */
    final boolean isPaypalPaymentMethod;

    public CheckoutPaymentCallback(CheckoutOrderManager checkoutPresenter, boolean isPaymentMethodPaypal) {
        this.checkoutPresenter = checkoutPresenter;
        this.isPaypalPaymentMethod = isPaymentMethodPaypal;
    }

    @Override
    public void onResponse(
            final Call<PlaceOrderResponseModel> call,
            final Response<PlaceOrderResponseModel> response
    ) {
        if (response.isSuccessful()) {
            // Stored only for 2xx responses, and before the view callback below runs.
            CheckoutOrderManager.setPlaceOrderResponseModel(checkoutPresenter, response.body());
        }

        response.code();
        CheckoutOrderManager.getContext(checkoutPresenter);
        // Parsed on every response, and a null message is replaced by "" before it reaches the
        // view.
        String errorMessage = ErrorBodyParser.getErrorMessage(response.errorBody());

        CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)
                .onPlaceOrderResponse(
                        response.isSuccessful(),
                        response,
                        errorMessage == null ? "" : errorMessage,
                        isPaypalPaymentMethod
                );

        CheckoutOrderManager.resetProcessingBuy(checkoutPresenter);
    }

    @Override
    public void onFailure(
            final Call<PlaceOrderResponseModel> call,
            final Throwable t
    ) {
        // A transport failure has no Response, so null is sent with success false, and a null
        // localized message becomes "".
        CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)
                .onPlaceOrderResponse(
                        false,
                        null,
                        t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage(),
                        isPaypalPaymentMethod
                );

        // Repeated from onResponse so the processing state is reset whichever way the call ends.
        CheckoutOrderManager.resetProcessingBuy(checkoutPresenter);
    }
}
