package payment;

import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.PlaceOrderResponseModel;

/**
 * Posted sticky before the hosted payment page opens: the placed order's response and request
 * that the page reports back with its result.
 */
public final class PaymentRequestEvent {
    public final PlaceOrderResponseModel response;
    public final PlaceOrderRequestModel request;

    public PaymentRequestEvent(PlaceOrderResponseModel response, PlaceOrderRequestModel request) {
        this.response = response;
        this.request = request;
    }
}
