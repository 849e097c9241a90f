/*
 * Continuation for FavoritesRepository.getDefaultCollectionId. When resumed, invokeSuspend stores
 * the incoming value in output and calls that method again with itself, so the method can carry on
 * from step.
 */
package app.ui.state;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanTask extends ContinuationImpl {
    public FavoritesRepository input;
    public int savedInt;
    public Object output;
    public int step;
    public final FavoritesRepository owner;

    public ScanTask(FavoritesRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        output = o;
        // the sign bit marks the call as a resumption
        step |= 0x80000000;
        return owner.getDefaultCollectionId(this);
    }
}
