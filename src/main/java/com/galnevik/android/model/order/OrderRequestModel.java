/*
 * Wraps a PlaceOrderStateModel as the single order field of a request object; toString prints that
 * order.
 */
package com.galnevik.android.model.order;

public final class OrderRequestModel {
    private PlaceOrderStateModel order;

    public OrderRequestModel(PlaceOrderStateModel order) {
        this.order = order;
    }

    public PlaceOrderStateModel getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "OrderRequestModel{" +
                "order=" + order +
                '}';
    }
}
