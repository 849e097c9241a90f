/*
 * Builds an OrderProductQuantity from a string and a PlaceOrderStateModel, with the quantity set
 * by chaining before build.
 */
package com.galnevik.android.model.order;

public final class OrderModelBuilder {

    private OrderProductQuantity model = null;

    public OrderModelBuilder(String model, PlaceOrderStateModel model2) {
        this.model = new OrderProductQuantity(model2, model);
    }

    /**
     * Returns the same instance every time, so quantity calls made after build still change it.
     */
    public OrderProductQuantity build() {
        return this.model;
    }

    public OrderModelBuilder quantity(int model) {
        OrderProductQuantity.setQuantity(this.model, model);
        return this;
    }
}
