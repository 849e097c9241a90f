/*
 * Holds the saved state of a suspended OrderMapper.map call. On resume, invokeSuspend stores the
 * result, sets the sign bit of label and calls map(0, this) again with this same continuation.
 */
package app.orders.mapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateMachineContinuation extends ContinuationImpl {
    public OrderMapper savedMapper;
    public Object result;
    public int label;
    public final OrderMapper mapper;

    public StateMachineContinuation(OrderMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.map(0, this);
    }
}
