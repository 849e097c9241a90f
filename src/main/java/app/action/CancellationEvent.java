/*
 * Immutable event wrapping one cancellable order. Its toString calls toString on the order
 * directly, so a null order makes toString throw NullPointerException.
 */
package app.action;

import com.galnevik.android.model.order.CancellableOrder;

public final class CancellationEvent {
    public final CancellableOrder orderCancellableItem;

    public CancellationEvent(CancellableOrder orderCancellableItem) {
        this.orderCancellableItem = orderCancellableItem;
    }

    @Override
    public String toString() {
        return "CancellationEvent{" +
                "orderCancellableItemPresenterModel='" + orderCancellableItem.toString() + '\'' +
                '}';
    }
}
