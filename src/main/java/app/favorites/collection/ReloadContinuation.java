/*
 * Keeps the result and step label of a suspended delegate call; on resume it calls the delegate
 * again with itself and a null first argument.
 */
package app.favorites.collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import flowadapters.SuspendAction;

// Continuation state for a suspended call of the delegate.
public final class ReloadContinuation extends ContinuationImpl {

    public final SuspendAction delegate;
    public int label;
    public Object result;

    public ReloadContinuation(SuspendAction action, Continuation continuation) {
        super(continuation);
        this.delegate = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the delegate it is resuming with the stored result; the lower bits
        // still hold the step.
        this.label |= Integer.MIN_VALUE;
        return delegate.invoke(null, this);
    }
}
