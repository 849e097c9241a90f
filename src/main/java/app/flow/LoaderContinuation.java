/*
 * Saves the suspended state of ReceiverFormCollector.emit. invokeSuspend records the result, sets
 * label's sign bit as a resume flag, and calls emit again with this object so it continues from
 * the saved step.
 */
package app.flow;

public final class LoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.flow.FlowCollector collector;
    public Object saved1;
    public Object saved2;
    public Object saved3;
    public int label;
    public Object result;
    public final ReceiverFormCollector owner;

    public LoaderContinuation(ReceiverFormCollector receiverFormCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = receiverFormCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
