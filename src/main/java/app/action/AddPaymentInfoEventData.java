/*
 * Immutable holder that carries one order model with an AddPaymentInfo analytics event; toString
 * embeds the order's own string form.
 */
package app.action;

import com.galnevik.android.model.order.OrderModel;

/**
 * Data sent through AddPaymentInfo events
 *
 */
public final class AddPaymentInfoEventData {
    public final OrderModel orderModel;

    public AddPaymentInfoEventData(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    @Override
    public String toString() {
        return "AddPaymentInfoEventData{" +
                "orderModel=" + orderModel +
                '}';
    }
}
