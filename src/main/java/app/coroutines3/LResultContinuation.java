/*
 * Holds the state of one suspended ShippingCache.fetch call. On resumption, invokeSuspend keeps
 * the incoming value in result, sets the sign bit of stateFlags and re-enters cache.fetch, passing
 * itself as the second argument.
 */
package app.coroutines3;

import du.f_2;
import fu.c_2;

public final class LResultContinuation extends c_2 {

    public final ShippingCache cache;

    public LResultContinuation(ShippingCache shippingCache, f_2 continuation) {
        super(continuation);
        this.cache = shippingCache;
    }

    public Object result;

    public int stateFlags;

    public ShippingCache ownerCopy;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks that the suspended call is being resumed
        this.stateFlags |= (int)0x80000000L;

        return cache.fetch(null, this);
    }
}
