/*
 * Dagger provider that builds a new object on each get(), chosen by the id fixed at construction:
 * 0 gives a PendingCleanup, 1 a shared flow, 2 a state flow starting at the empty order receiver,
 * 3 a state flow starting at the empty coupon, and 4 a shipping cache. Any other id throws an
 * AssertionError that carries the id.
 */
package app.di;

import app.address.LruMemoryCache;
import app.coroutines3.ShippingCacheImpl;
import dagger.internal.Provider;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import app.viewmodels.PendingCleanup;

import order.OrderReceiverDataModel;


public final class ComponentProvider implements Provider {
    public final int id;
    public final ActivityComponent owner;

    public ComponentProvider(ActivityComponent activityComponent, int i) {
        this.owner = activityComponent;
        this.id = i;
    }

    @Override
    public final Object get() {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        if (id != 4) {
                            throw new AssertionError(id);
                        }
                        // Passes a 30-minute duration and a new LruMemoryCache, so each cache
                        // provided for id 4 gets its own memory store.
                        return ShippingCacheImpl.create(30, TimeUnit.MINUTES, new LruMemoryCache());
                    }
                    // The selected coupon, none at first (read as MutableStateFlow<Coupon> by the coupon screens and the cart).
                    return StateFlowKt.MutableStateFlow(app.pricing.Coupon.Companion.getEMPTY());
                }
                return StateFlowKt.MutableStateFlow(OrderReceiverDataModel.EMPTY);
            }
            // Replay 1, no extra buffer and SUSPEND: a new collector first receives the latest
            // value, and an emitter suspends while a collector has not yet taken the buffered one.
            return SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
        }
        return new PendingCleanup();
    }
}
