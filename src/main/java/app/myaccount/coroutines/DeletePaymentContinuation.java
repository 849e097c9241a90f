/*
 * Resume frame for EditAddressCollector.emit with five object slots; each resume records the
 * value, flags the label and calls emit with null and this frame.
 */
package app.myaccount.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeletePaymentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public final EditAddressCollector this$0;
    
    public DeletePaymentContinuation(final EditAddressCollector $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Because the first argument is null, on this path emit can draw state only from this
        // frame's fields.
        return this.this$0.emit(null, this);
    }
}
