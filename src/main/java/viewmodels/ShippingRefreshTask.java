package viewmodels;

import app.cache.OrderReceiverHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import order.OrderReceiverDataModel;

/**
 * Run when the shipping address or store changes: the order goes back to the customer as receiver,
 * with no other receiver's values.
 */
public final class ShippingRefreshTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final OrderReceiverHolder holder;

    public ShippingRefreshTask(OrderReceiverHolder holder, Continuation<? super Unit> completion) {
        this.holder = holder;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        holder.model.setValue(OrderReceiverDataModel.EMPTY);
        return Unit.INSTANCE;
    }
}
