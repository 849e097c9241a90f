package app.myaccount.repository;

import du.f_2;
import fu.c_2;

import kotlin.jvm.internal.IntCompanionObject;

public final class RegisterCmrPointsContinuation extends c_2 {
    public BenefitsRepository L$0;
    public Object result;
    public int label;
    public final BenefitsRepository this$0;

    public RegisterCmrPointsContinuation(BenefitsRepository benefitsRepository, f_2 continuation) {
        super(continuation);
        this.this$0 = benefitsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, keeping the low 31 bits (1 becomes -2147483647).
        // registerCmrPoints then gets null plus this object.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.registerCmrPoints(null, this);
    }
}
