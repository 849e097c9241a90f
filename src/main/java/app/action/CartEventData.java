/*
 * Immutable record of one cart analytics event: the event type, the SKU and quantity involved, the
 * whole order and the affected order item.
 */
package app.action;

import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.ProductOrderItemModel;

/**
 * Data sent through Cart events
 *
 */
public final class CartEventData {
    public final AnalyticsEventType eventType;
    public final String sku;
    public final int quantity;
    public final OrderModel orderModel;
    public final ProductOrderItemModel orderItem;

    public CartEventData(AnalyticsEventType eventType, String sku, int quantity, OrderModel orderModel,
                         ProductOrderItemModel orderItem) {
        this.eventType = eventType;
        this.sku = sku;
        this.quantity = quantity;
        this.orderModel = orderModel;
        this.orderItem = orderItem;
    }

    /**
     * Prints every field except orderItem, so two instances that differ only in orderItem log the
     * same text.
     */
    @Override
    public String toString() {
        return "CartEventData{" +
                "eventType=" + eventType +
                ", sku='" + sku + '\'' +
                ", quantity=" + quantity +
                ", orderModel=" + orderModel +
                '}';
    }
}
