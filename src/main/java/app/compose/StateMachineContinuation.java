/*
 * Acts as the resumption frame for LoadingState.hideAfterDelay: it stores the resume result, then
 * calls that method again with itself as the continuation.
 */
package app.compose;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateMachineContinuation extends ContinuationImpl {
    public final LoadingState owner;

    public Object result;

    /**
     * invokeSuspend sets the sign bit on every resume, and the lower bits are left to
     * hideAfterDelay.
     */
    public int labelBits;

    public LoadingState stateMachine;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed so the suspended call reuses it
        labelBits |= 0x80000000;
        return owner.hideAfterDelay(this);
    }

    public StateMachineContinuation(LoadingState owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
}
