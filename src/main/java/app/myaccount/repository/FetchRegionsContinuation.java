/*
 * Carries a suspended LocationRepository.fetchRegions call: an AddressMapper slot, the value or
 * failure the awaited step resumed with, and a label. Resuming feeds the object itself back into
 * fetchRegions.
 */
package app.myaccount.repository;

import app.tracking4.AddressMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class FetchRegionsContinuation extends ContinuationImpl {
    public AddressMapper L$0;
    public Object result;
    public int label;
    /**
     * Fixed at construction, so every resume goes back to this same repository.
     */
    public final LocationRepository this$0;

    public FetchRegionsContinuation(LocationRepository locationRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = locationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, keeping the low 31 bits (1 becomes -2147483647). fetchRegions
        // gets only this object.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.fetchRegions(this);
    }
}
