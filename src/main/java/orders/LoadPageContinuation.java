/*
 * Holds the suspended state of OrderDetailErrorCollector.emit between suspension and resumption:
 * the result, a step label and a flow collector. On resume it stores the result and calls emit
 * again, passing itself, so that call can carry on from its saved step.
 */
package orders;

public final class LoadPageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public Object result;
    public int label;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public final OrderDetailErrorCollector owner;
    
    public LoadPageContinuation(final OrderDetailErrorCollector owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit tells the owner that this call is a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
