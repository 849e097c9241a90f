/*
 * Resume frame for FavoritesEventCollector.emit: each resume saves the delivered value, marks the
 * label and calls emit with a null value and this frame, returning emit's outcome unchanged.
 */
package app.favorites.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshCollectionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public boolean Z$0;
    public final FavoritesEventCollector this$0;
    
    public RefreshCollectionContinuation(final FavoritesEventCollector $this, final Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // For example, label 3 becomes -2147483645 after the OR, and the low bits still hold the
        // resume point.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
