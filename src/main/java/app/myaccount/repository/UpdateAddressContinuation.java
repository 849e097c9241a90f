/*
 * Keeps a suspended AddressRepositoryImpl.updateAddress call, with slots for the repository, an
 * Address and a raw Map, plus result and label. Each resume stores the outcome, flags label and
 * calls updateAddress with itself.
 */
package app.myaccount.repository;

import com.galnevik.android.modules.myaccount.domain.entities.Address;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Map;

import kotlin.jvm.internal.IntCompanionObject;

public final class UpdateAddressContinuation extends ContinuationImpl {
    public AddressRepositoryImpl L$0;
    public Address L$1;
    public Map L$2;
    public Object result;
    public int label;
    public final AddressRepositoryImpl this$0;

    public UpdateAddressContinuation(AddressRepositoryImpl addressRepositoryImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = addressRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is added, so label 2 becomes -2147483646 and label 4 becomes
        // -2147483644.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.updateAddress(null, null, this);
    }
}
