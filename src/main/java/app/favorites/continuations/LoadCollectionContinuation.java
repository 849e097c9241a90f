package app.favorites.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state for emit; L$0 to L$2 carry locals across suspension points.
 */
public final class LoadCollectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public kotlinx.coroutines.flow.FlowCollector L$1;
    public kotlinx.coroutines.flow.FlowCollector L$2;
    public final CollectionDetailActionHandler this$0;
    
    public LoadCollectionContinuation(final CollectionDetailActionHandler $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Marks a resume so emit reuses this frame instead of allocating another.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
