/*
 * Saves the suspended state of CategoryLoadingCollector.emit, including two FlowCollector
 * references and a pending value. Resuming stores the incoming value in result, sets label's sign
 * bit and calls owner.emit again with a null value and this frame.
 */
package app.categories2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SyncContinuation extends ContinuationImpl {

    public Object value;
    public FlowCollector collector;
    public Object result;
    public int label;
    public FlowCollector innerCollector;
    public final CategoryLoadingCollector owner;

    public SyncContinuation(CategoryLoadingCollector categoryLoadingCollector, Continuation continuation) {
        super(continuation);
        this.owner = categoryLoadingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
