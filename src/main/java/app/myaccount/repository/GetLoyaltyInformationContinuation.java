/*
 * Tracks a suspended BenefitsRepository.getLoyaltyInformation call and has an Object slot and a
 * LoyaltyProgram slot. invokeSuspend saves the resumed outcome, flags label and hands itself back
 * to getLoyaltyInformation.
 */
package app.myaccount.repository;

import account.model.LoyaltyProgram;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

import org.json.JSONException;

public final class GetLoyaltyInformationContinuation extends ContinuationImpl {
    public Object L$0;
    public LoyaltyProgram L$1;
    public Object result;
    public int label;
    public final BenefitsRepository this$0;

    public GetLoyaltyInformationContinuation(BenefitsRepository benefitsRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = benefitsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 3 becomes -2147483645, and the low 31 bits survive.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.getLoyaltyInformation(this);
    }
}
