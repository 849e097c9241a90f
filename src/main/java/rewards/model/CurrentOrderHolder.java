/*
 * Reads the order model from the StoreSessionCache singleton once, during construction, and
 * exposes it read-only. A later getOrderModel result is not picked up.
 */
package rewards.model;

import com.galnevik.android.model.order.PlaceOrderStateModel;

import app.di.StoreSessionCache;

public final class CurrentOrderHolder {
    private PlaceOrderStateModel order;

    {
        this.order = StoreSessionCache.getInstance().getOrderModel();
    }

    public final PlaceOrderStateModel getOrder() {
        return this.order;
    }
}
