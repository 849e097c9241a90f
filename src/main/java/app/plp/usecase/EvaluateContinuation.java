/*
 * A resumption record for EvaluateUseCase.execute: when resumed, it stores the incoming result and
 * calls execute again with this object, so that call continues where it stopped.
 */
package app.plp.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EvaluateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EvaluateUseCase owner;

    public EvaluateContinuation(EvaluateUseCase owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the label on re-entry while leaving its lower bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
