/*
 * Resume frame for MyBenefitsFlowCollectorInternal.emit holding two flow-collector slots;
 * invokeSuspend stores the delivered value, marks the label and calls emit with null and this
 * frame.
 */
package app.myaccount.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadAddressesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public kotlinx.coroutines.flow.FlowCollector L$0;
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public final MyBenefitsFlowCollectorInternal this$0;
    
    public LoadAddressesContinuation(final MyBenefitsFlowCollectorInternal $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Label 1 becomes -2147483647; only the sign bit changes.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
