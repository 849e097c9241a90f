/*
 * Resume frame for PaymentMethodsActionCollector.emit, with slots for two flow collectors and a
 * List; invokeSuspend records the value, flags the label and calls emit with a null value.
 */
package app.myaccount.coroutines;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListPaymentsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public kotlinx.coroutines.flow.FlowCollector L$2;
    public List L$3;
    public final PaymentMethodsActionCollector this$0;
    
    public ListPaymentsContinuation(final PaymentMethodsActionCollector $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORing keeps the flag set on repeated resumes, so a label that is already negative stays
        // the same.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit((Object)null, this);
    }
}
