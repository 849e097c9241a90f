/*
 * Keeps a suspended StoreFormRepository.loadForm call and has a StoreFormRepository slot and a
 * String slot. Resuming records the outcome, flags label and re-enters loadForm.
 */
package app.myaccount.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class LoadFormContinuation extends ContinuationImpl {
    public StoreFormRepository L$0;
    public String L$1;
    public Object result;
    public int label;
    public final StoreFormRepository this$0;

    public LoadFormContinuation(StoreFormRepository storeFormRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = storeFormRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // The first argument is null, and this object is the continuation.
        return this.this$0.loadForm(null, this);
    }
}
