/*
 * Resume frame for RegisterLoyaltyFlowCollector.emit with one object slot and one flow-collector
 * slot; invokeSuspend saves the value, flags the label and calls emit.
 */
package app.myaccount.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPaymentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public final RegisterLoyaltyFlowCollector this$0;
    
    public LoadPaymentContinuation(final RegisterLoyaltyFlowCollector $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the flag is idempotent: label -2147483647 ORed again stays -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
