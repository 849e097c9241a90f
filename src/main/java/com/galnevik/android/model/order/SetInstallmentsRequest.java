/*
 * Wraps a PlaceOrderStateModel as its only order field, set at construction. Its toString labels
 * it SetInstallmentsRequestModel.
 */
package com.galnevik.android.model.order;

public final class SetInstallmentsRequest {

    private PlaceOrderStateModel order;

    public SetInstallmentsRequest(PlaceOrderStateModel order) {
        this.order = order;
    }

    public PlaceOrderStateModel getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "SetInstallmentsRequestModel{" +
                "order=" + order +
                '}';
    }
}
