/*
 * Wraps a PlaceOrderStateModel that is set once in the constructor and has no setter, so a pickup
 * store request carries exactly that order; toString embeds the order's own toString.
 */
package app.model.pickup;

import com.galnevik.android.model.order.PlaceOrderStateModel;

public final class PickupStoreRequestModel {

    private PlaceOrderStateModel order;

    public PickupStoreRequestModel(final PlaceOrderStateModel order) {
        this.order = order;
    }

    public PlaceOrderStateModel getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "PickupStoreRequestModel{" +
                "order=" + order +
                '}';
    }
}
