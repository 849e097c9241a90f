/*
 * Resume frame for ChooseCollectionActionHandler.emit; invokeSuspend stores the delivered value in
 * result, sets the label's sign bit and calls emit on the handler captured at construction.
 */
package app.favorites.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state for emit; L$0 and L$1 survive across suspension.
 */
public final class CollectionActionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public kotlinx.coroutines.flow.FlowCollector L$0;
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public final ChooseCollectionActionHandler this$0;
    
    public CollectionActionContinuation(final ChooseCollectionActionHandler $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns goes straight to the base class: the suspension marker makes it
        // wait for the next resume, and any other value completes the caller.
        return this.this$0.emit(null, this);
    }
}
