/*
 * Holds a suspended BenefitsRepository.registerCmrPoints call and has one BenefitsRepository slot.
 * Each resume stores the outcome, flags label and re-enters registerCmrPoints.
 */
package app.myaccount.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class RegisterCmrPointsContinuation extends ContinuationImpl {
    public BenefitsRepository L$0;
    public Object result;
    public int label;
    public final BenefitsRepository this$0;

    public RegisterCmrPointsContinuation(BenefitsRepository benefitsRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = benefitsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        // Only the continuation is non-null on this call.
        return this.this$0.registerCmrPoints(null, this);
    }
}
