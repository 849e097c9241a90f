/*
 * Tracks a suspended AddressRepositoryImpl.createAddress call and has one AddressMapper slot.
 * invokeSuspend records the resumed outcome, flags label's sign bit and calls createAddress again
 * through the owning repository.
 */
package app.myaccount.repository;

import app.tracking4.AddressMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class CreateAddressContinuation extends ContinuationImpl {
    public AddressMapper L$0;
    public Object result;
    public int label;
    public final AddressRepositoryImpl this$0;

    public CreateAddressContinuation(AddressRepositoryImpl addressRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = addressRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // On re-entry the first argument is null, and this continuation is the only other value
        // handed over.
        return this.this$0.createAddress(null, this);
    }
}
