/*
 * Continuation frame for a suspended emit on the CollectionFilterCollector that MappingFlow wraps
 * around downstream collectors. On resume it stores the result, flags label6 and calls emit again
 * with itself.
 */
package favorites;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultEContinuation extends ContinuationImpl {
    public Object result6;
    public int label6;
    public final CollectionFilterCollector source;

    public ResultEContinuation(CollectionFilterCollector source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(final Object result6) {
        this.result6 = result6;
        // sign bit tells the state machine it is being resumed
        label6 = label6 | Integer.MIN_VALUE;
        // A label6 of 1 becomes -2147483647, which keeps the low bits; the value argument is null
        // and the frame is this object.
        return this.source.emit(null,this);
    }
}
