/*
 * Continuation object for ToggleState.scroll: L$0 to L$2 keep values across a suspension.
 * invokeSuspend stores the resumed result, sets the sign bit of label so that label 1 becomes
 * 0x80000001, and re-enters scroll with null arguments and this continuation.
 */
package app.lazylist;

import continuations.ContinuationImpl;

import app.deferred.DeferredState;

import coroutine.Continuation;

import kotlin.jvm.functions.Function2;

public final class ResumeSuspendImpl extends ContinuationImpl {
    public final ToggleState this$0;
    public ToggleState L$0;
    public DeferredState L$1;
    public Function2 L$2;
    public int label;
    public Object result;

    public ResumeSuspendImpl(ToggleState toggleState, Continuation continuation) {
        super(continuation);
        this.this$0 = toggleState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scroll(null, null, this);
    }
}
