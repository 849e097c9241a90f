/*
 * Holds the state of a suspended ProductReviewFlowCollector.emit call. On resume, invokeSuspend
 * stores the incoming result, sets the sign bit of label while keeping its lower bits, and calls
 * emit again with null and this object, so the kept fields carry the call's state.
 */
package moderation;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class SecondStepContinuation extends ContinuationImpl {

    public Object data;
    public int label;
    public FlowCollector mutex;
    public Object result;
    public final ProductReviewFlowCollector owner;

    public SecondStepContinuation(ProductReviewFlowCollector productReviewFlowCollector, Continuation continuation) {
        super(continuation);
        this.owner = productReviewFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;

        return owner.emit(null, this);
    }
}
