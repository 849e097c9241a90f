package payment;

import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.PlaceOrderResponseModel;

/**
 * Posted sticky before the hosted payment page opens: the placed order's response (a) and request
 * (b) that the page reports back with its result.
 */
public final class PaymentRequestEvent {
    public final PlaceOrderResponseModel a;
    public final PlaceOrderRequestModel b;

    public PaymentRequestEvent(PlaceOrderResponseModel a, PlaceOrderRequestModel b) {
        this.a = a;
        this.b = b;
    }
}
