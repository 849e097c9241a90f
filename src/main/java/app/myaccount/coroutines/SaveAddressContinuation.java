/*
 * Resume frame for AddInvoiceDataCollector.emit with five object slots, a flow-collector slot and
 * a boolean; each resume stores the value, marks the label and calls emit.
 */
package app.myaccount.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveAddressContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public kotlinx.coroutines.flow.FlowCollector L$5;
    public boolean Z$0;
    public final AddInvoiceDataCollector this$0;
    
    public SaveAddressContinuation(final AddInvoiceDataCollector $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Label 1 becomes -2147483647, and repeating the OR leaves it unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
