/*
 * Keeps a suspended PaymentsRepository.getPayPalAccounts call and has one OtpMapper slot. Resuming
 * records the outcome, sets label's sign bit and calls getPayPalAccounts with itself alone.
 */
package app.myaccount.repository;

import mappers.OtpMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.IntCompanionObject;

public final class GetPayPalAccountsContinuation extends ContinuationImpl {
    public OtpMapper L$0;
    public Object result;
    public int label;
    public final PaymentsRepository this$0;

    public GetPayPalAccountsContinuation(PaymentsRepository paymentsRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = paymentsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Label 0 becomes -2147483648, and higher labels keep their low bits.
        this.label |= IntCompanionObject.MIN_VALUE;
        return this.this$0.getPayPalAccounts(this);
    }
}
