/*
 * Wraps a PlaceOrderStateModel as its single order field, fixed at construction. Its toString
 * labels it SetBinNumberRequestModel.
 */
package com.galnevik.android.model.order;

public final class SetBinNumberRequest {

    private PlaceOrderStateModel order;

    public SetBinNumberRequest(PlaceOrderStateModel order) {
        this.order = order;
    }

    public PlaceOrderStateModel getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "SetBinNumberRequestModel{" +
                "order=" + order +
                '}';
    }
}
