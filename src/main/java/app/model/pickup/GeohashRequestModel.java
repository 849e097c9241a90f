/*
 * Wraps a PlaceOrderStateModel that is set once in the constructor and has no setter, so a geohash
 * request carries exactly that order; toString embeds the order's own toString.
 */
package app.model.pickup;

import com.galnevik.android.model.order.PlaceOrderStateModel;

public final class GeohashRequestModel {

    private PlaceOrderStateModel order;

    public GeohashRequestModel(PlaceOrderStateModel order) {
        this.order = order;
    }

    public PlaceOrderStateModel getOrder() {
        return order;
    }

    @Override
    public String toString() {
        return "GeohashRequestModel{" +
                "order=" + order +
                '}';
    }
}
