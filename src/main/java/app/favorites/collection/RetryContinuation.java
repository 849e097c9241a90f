/*
 * Carries the resume value and step label of a suspended delegate call, handing itself back to
 * delegate.invoke with a null first argument on resume.
 */
package app.favorites.collection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import flowadapters.SuspendAction;

// Continuation state for a suspended call of the delegate.
public final class RetryContinuation extends ContinuationImpl {

    public final SuspendAction delegate;
    public int label;
    public Object result;

    public RetryContinuation(SuspendAction action, Continuation continuation) {
        super(continuation);
        this.delegate = action;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption for the delegate, leaving the lower bits as the step it
        // reached.
        this.label |= Integer.MIN_VALUE;
        return delegate.invoke(null, this);
    }
}
