/*
 * Resume frame for DeleteAccountCollector.emit: on resume it records the value, sets the sign bit
 * of label and calls emit, returning its result unchanged.
 */
package app.myaccount.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCouponsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public kotlinx.coroutines.flow.FlowCollector L$2;
    public final DeleteAccountCollector this$0;
    
    public LoadCouponsContinuation(final DeleteAccountCollector $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null is cast to DeleteAccountAction so the call binds to the emit signature taking
        // that type.
        return this.this$0.emit((app.address.actions.DeleteAccountAction) null, this);
    }
}
