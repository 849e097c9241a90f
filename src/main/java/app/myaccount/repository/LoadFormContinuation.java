package app.myaccount.repository;

import du.f_2;
import fu.c_2;

import kotlin.jvm.internal.IntCompanionObject;

public final class LoadFormContinuation extends c_2 {
    public StoreFormRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final StoreFormRepository this$0;

    public LoadFormContinuation(StoreFormRepository storeFormRepository, f_2 continuation) {
        super(continuation);
        this.this$0 = storeFormRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, keeping the low 31 bits (1 becomes -2147483647). loadForm then
        // gets null plus this object.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.loadForm(null, this);
    }
}
