/*
 * Keeps a suspended AddressRepositoryImpl.reverseGeocodeAddress call with only result and label,
 * and re-enters that method on each resume.
 */
package app.myaccount.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class ReverseGeocodeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AddressRepositoryImpl this$0;

    public ReverseGeocodeContinuation(AddressRepositoryImpl addressRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = addressRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // The first argument is null, and this object is passed as the continuation.
        return this.this$0.reverseGeocodeAddress(null, this);
    }
}
