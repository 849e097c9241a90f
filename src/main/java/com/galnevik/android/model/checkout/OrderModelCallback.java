/*
 * Submits the payment and handles the order returned for it. On success the order is stored in the
 * presenter and mirrored into the session cache. The card helper's data is then applied, and
 * either payment processing starts or the payment fragment gets onPaymentResult("", true).
 * Transport and HTTP failures report a message with false.
 */
package com.galnevik.android.model.checkout;

import app.checkout.dialogs.CheckoutPaymentFragment;
import app.contracts.CheckoutViewContract;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import com.galnevik.android.model.order.OrderModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderModelCallback implements Callback<OrderModel> {
    final OrderMainPresenter presenter;

    @Override
    public void onFailure(Call<OrderModel> call, Throwable t) {
        CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
        // A null localized message becomes "".
        String message = t.getLocalizedMessage() == null ? "" : t.getLocalizedMessage();
        ((CheckoutPaymentFragment) viewContract).onPaymentResult(message, false);
    }

    @Override
    public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
        if (response.isSuccessful()) {
            OrderMainPresenter.setOrderModelOf(presenter, response.body());

            // The session cache gets the same model the presenter now holds, read back after the
            // set above.
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(OrderMainPresenter.getOrderModelOf(presenter));

            // As the order update's callback does, the session's payment data becomes the card
            // helper's data. If processing is needed, success is not reported here. Otherwise
            // success is reported right away.
            StoreSessionCache.getInstance().regionMap = OrderMainPresenter.getPaymentDataUtilsOf(presenter).cardData;
            // Both the check and the processing use the order just stored, so the presenter, the
            // session and the card helper all work on one response.
            if (OrderMainPresenter.getPaymentDataUtilsOf(presenter).updateCardExtraAndNotify(OrderMainPresenter.getOrderModelOf(presenter))) {
                OrderMainPresenter.getPaymentDataUtilsOf(presenter).processPayment(OrderMainPresenter.getOrderModelOf(presenter));
            } else {
                ((CheckoutPaymentFragment) OrderMainPresenter.getFormViewModelInterfaceOf(presenter)).onPaymentResult("", true);
            }
        } else {
            CheckoutViewContract viewContract = OrderMainPresenter.getFormViewModelInterfaceOf(presenter);
            ResponseBody body = response.errorBody();
            response.code();
            OrderMainPresenter.readContextOf(presenter);
            // A null parsed message is passed on unchanged.
            String message = ErrorBodyParser.parse(body);
            ((CheckoutPaymentFragment) viewContract).onPaymentResult(message, false);
        }
    }

    public OrderModelCallback(OrderMainPresenter presenter) {
        this.presenter = presenter;
    }
}
