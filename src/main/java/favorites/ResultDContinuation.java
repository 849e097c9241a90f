/*
 * Continuation frame for a suspended ResultSource.emit call. On resume it stores the result, sets
 * the top bit of label4 and calls emit again, passing itself as the frame.
 */
package favorites;

import kotlin.coroutines.Continuation;
import results.ResultSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultDContinuation extends ContinuationImpl {
    public Object result4;
    public int label4;
    public final ResultSource source;

    public ResultDContinuation(ResultSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result4 = result;
        // sign bit tells the state machine it is being resumed
        label4 |= Integer.MIN_VALUE;
        // A label4 of 2 becomes -2147483646, which keeps the low bits; the value argument is null
        // and the frame is this object.
        return this.source.emit(null, this);
    }
}
