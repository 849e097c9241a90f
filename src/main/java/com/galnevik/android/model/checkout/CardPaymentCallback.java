/*
 * Processes the server's reply after a stored card is applied as the payment of the current order.
 * On success it replaces the order held by the StoreSessionCache singleton, hands the card to the
 * CheckoutPaymentManager, and sends two analytics signals: a payment-method name picked with the
 * fpayDebit flag, and an add-payment-info event built from the returned order. An HTTP error or a
 * network failure reaches the PaymentMethodsView through onCardPaymentResult with a message and
 * false. The success path does not call that listener.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import app.action.AddPaymentInfoEventData;
import app.action.AnalyticsTracker;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import app.payment.model.StoredCardResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import viewmodel.PaymentMethodsView;

public final class CardPaymentCallback implements Callback<OrderModel> {

    /**
     * Passed to getPaymentMethodNameFor to choose which payment method name is tracked.
     */
    final boolean fpayDebit;
    /**
     * The stored card being paid with; it is recorded on the manager only after the server accepts
     * the order.
     */
    final StoredCardResponse cardResponseModel;
    final CheckoutPaymentManager checkoutPaymentManager;

    public CardPaymentCallback(CheckoutPaymentManager checkoutPaymentManager, StoredCardResponse cardResponseModel, boolean fpayDebit) {
        this.checkoutPaymentManager = checkoutPaymentManager;
        this.cardResponseModel = cardResponseModel;
        this.fpayDebit = fpayDebit;
    }

    @Override
    public void onResponse(Call<com.galnevik.android.model.order.OrderModel> cardCall,
                           Response<com.galnevik.android.model.order.OrderModel> response) {

        if (response.isSuccessful()) {

            // The shared session order is updated first, so later checkout steps see the order as
            // the server now holds it.
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(response.body());
            CheckoutPaymentManager.setCardMetadata2(checkoutPaymentManager, cardResponseModel);
            AnalyticsTracker.getInstance().trackPaymentMethod(CheckoutPaymentManager.getPaymentMethodNameFor(checkoutPaymentManager, fpayDebit));
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            OrderModel model = response.body();
            AddPaymentInfoEventData eventData = new AddPaymentInfoEventData(model);
            // The event is posted on the tracker's event bus, so it reaches that bus's subscribers
            // rather than a direct tracking method.
            tracker.eventBus.post(eventData);
        } else {

            PaymentMethodsView listener = CheckoutPaymentManager.getViewModelInterface(checkoutPaymentManager);
            ResponseBody body = response.errorBody();
            response.code();
            CheckoutPaymentManager.getContext(checkoutPaymentManager);
            // The message is parsed from the error body, and on this path the result flag is
            // always false.
            listener.onCardPaymentResult(ErrorBodyParser.parse(body), false);
        }
    }

    @Override
    public void onFailure(Call<com.galnevik.android.model.order.OrderModel> cardCall, Throwable t) {

        PaymentMethodsView listener = CheckoutPaymentManager.getViewModelInterface(checkoutPaymentManager);
        String localizedMessage = t.getLocalizedMessage();
        // A throwable with no localized message yields an empty string, so the listener never
        // receives null.
        listener.onCardPaymentResult(localizedMessage != null ? localizedMessage : "", false);
    }
}
