/*
 * Suspend lambda that receives each order detail state for the view model. create makes a fresh
 * copy bound to the same view model and holding the new state, and invoke runs that copy at once.
 * invokeSuspend first rethrows a failed result, then inspects the state. It returns Unit for every
 * state without suspending.
 */
package orders;

import com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderDetailUpdateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object currentState;
    public final MyOrderDetailViewModel viewModel;

    public OrderDetailUpdateCollector(MyOrderDetailViewModel myOrderDetailViewModel, kotlin.coroutines.Continuation continuation) {
        // Arity 2 covers the state and the continuation.
        super(2, continuation);
        this.viewModel = myOrderDetailViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        OrderDetailUpdateCollector orderDetailUpdateCollector = new OrderDetailUpdateCollector(this.viewModel, continuation);
        // Each call gets its own copy, so states that arrive one after another do not share a
        // currentState.
        orderDetailUpdateCollector.currentState = obj;
        return orderDetailUpdateCollector;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // The cast requires an OrderDetailState; a value of any other type throws
        // ClassCastException.
        return ((OrderDetailUpdateCollector) create((OrderDetailState) state, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        OrderDetailState orderDetailState = (OrderDetailState) this.currentState;
        if (orderDetailState instanceof OrderDetailLoaded) {
            OrderDetailLoaded loaded = (OrderDetailLoaded) orderDetailState;
            this.viewModel.getClass();
        }
        return Unit.INSTANCE;
    }
}
