/*
 * Tracks a suspended BenefitsRepository.getCmrPoints call, with a BenefitsRepository slot and an
 * ApiModule slot besides result and label. On resume it calls getCmrPoints again with itself.
 */
package app.myaccount.repository;

import app.events2.ApiModule;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class GetCmrPointsContinuation extends ContinuationImpl {
    public BenefitsRepository L$0;
    public ApiModule L$1;
    public Object result;
    public int label;
    public final BenefitsRepository this$0;

    public GetCmrPointsContinuation(BenefitsRepository benefitsRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = benefitsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit only, so label 2 turns into -2147483646.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.getCmrPoints(this);
    }
}
