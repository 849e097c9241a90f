/*
 * Continuation state for CoroutineUtils.loadData: resuming stores the result, sets the sign bit of
 * label and calls loadData again with this same object.
 */
package app.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.coroutines.CoroutineUtils;

public final class LoadDataContinuation extends ContinuationImpl {

    public Object result;
    public int label;

    public LoadDataContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE keeps the lower bits: label 1 becomes Integer.MIN_VALUE | 1.
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils.loadData(null, this);
    }
}
