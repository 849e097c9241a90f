package orders;

import com.galnevik.android.modules.orders.domain.entities.OrderResponse;

/**
 * Keeps the state of a suspended OrdersFetchCollector.a call across suspensions, including the
 * response it received.
 */
public final class OrderFetchContinuation extends fu.c_2
{
    public Object result;
    public int label;
    public kx.g_2 collector;
    public Object pendingValue;
    public kx.g_2 innerCollector;
    public OrderResponse orderResponse;
    public final OrdersFetchCollector owner;
    
    public OrderFetchContinuation(final OrdersFetchCollector owner, final du.f_2 completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit tells the owner that this call is a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
