package app.myaccount.repository;

import account.model.LoyaltyProgram;
import du.f_2;
import fu.c_2;

import kotlin.jvm.internal.IntCompanionObject;

import org.json.JSONException;

public final class SetLoyaltyAccountContinuation extends c_2 {
    public Object L$0;
    public LoyaltyProgram L$1;
    public String L$2;
    public Object result;
    public int label;
    public final BenefitsRepository this$0;

    public SetLoyaltyAccountContinuation(BenefitsRepository benefitsRepository, f_2 continuation) {
        super(continuation);
        this.this$0 = benefitsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws JSONException {
        this.result = obj;
        // Sets label's sign bit, keeping the low 31 bits (1 becomes -2147483647).
        // setLoyaltyAccount gets two nulls plus this. Any JSONException passes straight out.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.setLoyaltyAccount(null, null, this);
    }
}
