package app.di;

import app.address.LruMemoryCache;
import app.collections.EmptyValues;
import app.coroutines3.ShippingCacheImpl;
import dagger.internal.Provider;
import app.time.TimeUnit;
import app.viewmodels.PendingCleanup;

import order.OrderReceiverDataModel;

import ui.clicks.AttributeUtils;

public final class ComponentProvider implements Provider {
    public final int id;
    public final ActivityComponent owner;

    public ComponentProvider(ActivityComponent activityComponent, int i) {
        this.owner = activityComponent;
        this.id = i;
    }

    /**
     * Returns a new value for ids 0 to 4; any other id is a wiring error and throws
     * AssertionError.
     */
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
                        // Shipping data expires after 30 minutes and is held in an in-memory LRU
                        // cache.
                        return new ShippingCacheImpl(AttributeUtils.toDuration(30, TimeUnit.MINUTES), new LruMemoryCache());
                    }
                    return com.google.android.play.core.assetpacks.l0_2.f(EmptyValues.empty());
                }
                return com.google.android.play.core.assetpacks.l0_2.f(OrderReceiverDataModel.DEFAULT);
            }
            return com.google.android.play.core.appupdate.b_2.J(1, 0, null, 6);
        }
        return new PendingCleanup();
    }
}
