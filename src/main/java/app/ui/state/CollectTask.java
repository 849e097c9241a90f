/*
 * Continuation for FavoritesRepository.getOrCreateDefaultCollection. When resumed, it keeps the
 * incoming value in result and calls that method again with itself, so the method can carry on
 * from label.
 */
package app.ui.state;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectTask extends ContinuationImpl {
    public Object spilledValue;
    public Object result;
    public int label;
    public final FavoritesRepository owner;

    public CollectTask(FavoritesRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // the sign bit marks the call as a resumption
        label |= 0x80000000;
        return owner.getOrCreateDefaultCollection(this);
    }
}
