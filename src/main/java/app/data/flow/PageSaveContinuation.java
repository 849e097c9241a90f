/*
 * Has the same shape as PageLoadContinuation. Resuming stores the value in result, sets label's
 * sign bit and re-enters PageStore.process with a null argument and this frame.
 */
package app.data.flow;

import d0.PageStore;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageSaveContinuation extends ContinuationImpl {

    public Object result;
    public final PageStore owner;
    public int label;
    public PageSaveContinuation(PageStore pageStore, Continuation continuation) {
        super(continuation);
        this.owner = pageStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
