/*
 * Holds the state of one suspended ShippingCacheImpl.fetch call. invokeSuspend stores the value it
 * is resumed with in result and sets the sign bit of stateFlags. It then calls cache.fetch again,
 * passing this object as the second argument and null for the other two.
 */
package app.coroutines3;

import du.f_2;
import fu.c_2;

public final class JResultContinuation extends c_2 {

    public final ShippingCacheImpl cache;

    public JResultContinuation(ShippingCacheImpl shippingCacheImpl, f_2 continuation) {
        super(continuation);
        this.cache = shippingCacheImpl;
    }

    public Object result;

    public int stateFlags;

    public ShippingCacheImpl ownerCopy;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks that the suspended call is being resumed
        this.stateFlags |= (int)0x80000000L;

        return cache.fetch(
                null,
                this,
                null
        );
    }

    public Object saved;

    public long seqNumber;
}
