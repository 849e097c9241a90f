/*
 * Holds the state of a suspended ReviewActionCollector.emit call. The fields keep values across
 * the suspension. On resume, invokeSuspend stores the incoming result, sets the sign bit of label
 * while leaving its lower bits intact, and calls emit again with null and this object.
 */
package moderation;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class FirstStepContinuation extends ContinuationImpl {

    public Object data;
    public Object extra;
    public int label;
    public Object input;
    public FlowCollector mutex;
    public Object result;
    public final ReviewActionCollector owner;

    public FirstStepContinuation(ReviewActionCollector reviewActionCollector, Continuation continuation) {
        super(continuation);
        this.owner = reviewActionCollector;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.result = res;
        this.label |= Integer.MIN_VALUE;

        return owner.emit(null, this);
    }
}
