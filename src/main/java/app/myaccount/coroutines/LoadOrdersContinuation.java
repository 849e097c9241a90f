/*
 * Resume frame for AddressEventCollector.emit; each resume saves the delivered value in result,
 * flags the label and calls back into emit with this frame.
 */
package app.myaccount.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOrdersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public kotlinx.coroutines.flow.FlowCollector L$2;
    public final AddressEventCollector this$0;
    
    public LoadOrdersContinuation(final AddressEventCollector $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null value carries nothing, so on this path emit can only draw data from this frame.
        return this.this$0.emit(null, this);
    }
}
