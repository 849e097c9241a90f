package app.myaccount.repository;

import com.galnevik.android.modules.myaccount.domain.entities.Address;
import du.f_2;
import fu.c_2;

import java.util.Map;

import kotlin.jvm.internal.IntCompanionObject;

public final class UpdateAddressContinuation extends c_2 {
    public AddressRepositoryImpl L$0;
    public Address L$1;
    public Map L$2;
    public Object result;
    public int label;
    public final AddressRepositoryImpl this$0;

    public UpdateAddressContinuation(AddressRepositoryImpl addressRepositoryImpl, f_2 continuation) {
        super(continuation);
        this.this$0 = addressRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, keeping the low 31 bits (1 becomes -2147483647). updateAddress
        // gets two nulls, so its inputs ride only in this object.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.updateAddress(null, null, this);
    }
}
