/*
 * Holds the suspended state of OrdersFetchCollector.emit: the resume result, a step label, two
 * flow collectors, a pending value and the fetched order response. On resume it stores the result
 * and re-enters emit with itself, so that call can pick up from its saved step.
 */
package orders;

import com.galnevik.android.modules.orders.domain.entities.OrderResponse;

public final class OrderFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public Object result;
    public int label;
    public kotlinx.coroutines.flow.FlowCollector collector;
    public Object pendingValue;
    public kotlinx.coroutines.flow.FlowCollector innerCollector;
    public OrderResponse orderResponse;
    public final OrdersFetchCollector owner;
    
    public OrderFetchContinuation(final OrdersFetchCollector owner, final kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit tells the owner that this call is a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
