/*
 * Continuation frame for a suspended ResultSource.emit call. On resume it stores the result, sets
 * the top bit of label2 and calls emit again, passing itself as the frame.
 */
package favorites;

import kotlin.coroutines.Continuation;
import results.ResultSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultBContinuation extends ContinuationImpl {
    public Object result2;
    public int label2;
    public final ResultSource source;

    public ResultBContinuation(ResultSource source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        result2 = result;
        // sign bit tells the state machine it is being resumed
        label2 |= Integer.MIN_VALUE;
        // A label2 of 1 becomes -2147483647, which keeps the low bits; the value argument is null
        // and the frame is this object.
        return this.source.emit(null,this);
    }
}
