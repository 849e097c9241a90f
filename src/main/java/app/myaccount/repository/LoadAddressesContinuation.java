/*
 * Holds a suspended AddressRepositoryImpl.loadAddresses call and has an Object slot and an
 * AddressMapper slot. Each resume saves the outcome, sets label's sign bit and calls loadAddresses
 * with itself.
 */
package app.myaccount.repository;

import app.tracking4.AddressMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

import org.json.JSONException;

public final class LoadAddressesContinuation extends ContinuationImpl {
    public Object L$0;
    public AddressMapper L$1;
    public Object result;
    public int label;
    public final AddressRepositoryImpl this$0;

    public LoadAddressesContinuation(AddressRepositoryImpl addressRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = addressRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 5 becomes -2147483643 here, with the low bits unchanged.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.loadAddresses(this);
    }
}
