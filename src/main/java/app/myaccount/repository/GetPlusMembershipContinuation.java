/*
 * Carries a suspended BenefitsRepository.getPlusMembership call, with a BenefitsRepository slot
 * and a Retrofit Response slot besides result and label. invokeSuspend re-enters getPlusMembership
 * with itself.
 */
package app.myaccount.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

import org.json.JSONException;

import retrofit2.Response;

public final class GetPlusMembershipContinuation extends ContinuationImpl {
    public BenefitsRepository L$0;
    /**
     * Declared as a raw Response, with no body type parameter.
     */
    public Response L$1;
    public Object result;
    public int label;
    public final BenefitsRepository this$0;

    public GetPlusMembershipContinuation(BenefitsRepository benefitsRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = benefitsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.getPlusMembership(this);
    }
}
