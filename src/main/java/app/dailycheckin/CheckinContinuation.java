/*
 * Keeps the tracker and label while SaleRuleCheckInSource.getCheckInProgress is suspended. On
 * resume it records the result, sets the sign bit of the label and calls getCheckInProgress again
 * with this object to carry on.
 */
package app.dailycheckin;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import converters.RatingConverter;

public final class CheckinContinuation extends ContinuationImpl {

    public RatingConverter tracker;
    public Object result;
    public int label;
    public final SaleRuleCheckInSource owner;

    public CheckinContinuation(SaleRuleCheckInSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed for the suspend state machine
        label |= Integer.MIN_VALUE;
        return owner.getCheckInProgress(this);
    }
}
