/*
 * Saves the suspended state of PageStore.process. Resuming stores the value in result, sets
 * label's sign bit and re-enters process with a null argument and this frame.
 */
package app.data.flow;

import d0.PageStore;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageLoadContinuation extends ContinuationImpl {
    public final PageStore owner;

    public Object result;
    public int label;

    public PageLoadContinuation(PageStore pageStore, Continuation continuation) {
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
