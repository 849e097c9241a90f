package payments;

import app.checkout.status.ResultStatus;
import com.galnevik.android.model.order.PlaceOrderRequestModel;
import com.galnevik.android.model.order.PlaceOrderResponseModel;

/**
 * Posted by the hosted payment page when it stops: how the payment ended, with the order request
 * and response it was opened for, so checkout can finish or retry the order.
 */
public final class PaymentResultEvent {
    public final ResultStatus status;
    public final PlaceOrderRequestModel request;
    public final PlaceOrderResponseModel response;

    public PaymentResultEvent(ResultStatus status, PlaceOrderRequestModel request, PlaceOrderResponseModel response) {
        this.status = status;
        this.request = request;
        this.response = response;
    }
}
