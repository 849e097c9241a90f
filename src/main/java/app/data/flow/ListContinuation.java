/*
 * Saves the suspended state of OffsetFlowCollector.emit. On resume it records the incoming value
 * in result, sets the sign bit of label and calls emit again with a null element and this frame.
 */
package app.data.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {

    public Object result;
    public final OffsetFlowCollector owner;
    public int label;
    public ListContinuation(OffsetFlowCollector offsetFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = offsetFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
