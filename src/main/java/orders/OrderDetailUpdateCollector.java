package orders;

import com.galnevik.android.modules.orders.presentation.business.MyOrderDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Handles each OrderDetailState sent to the view model; each state gets a fresh copy from create.
 */
public final class OrderDetailUpdateCollector extends fu.i_2 implements Function2 {
    public Object currentState;
    public final MyOrderDetailViewModel viewModel;

    public OrderDetailUpdateCollector(MyOrderDetailViewModel myOrderDetailViewModel, du.f_2 continuation) {
        super(2, continuation);
        this.viewModel = myOrderDetailViewModel;
    }

    @Override
    public final du.f_2 create(Object obj, du.f_2 continuation) {
        OrderDetailUpdateCollector orderDetailUpdateCollector = new OrderDetailUpdateCollector(this.viewModel, continuation);
        // The new state is stored here for invokeSuspend to read.
        orderDetailUpdateCollector.currentState = obj;
        return orderDetailUpdateCollector;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        return ((OrderDetailUpdateCollector) create((OrderDetailState) state, (du.f_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        eu.a_2 suspended = eu.a_2.COROUTINE_SUSPENDED;
        u6.m_2.D0(obj);
        OrderDetailState orderDetailState = (OrderDetailState) this.currentState;
        // Only loaded states are looked at; every other state is ignored.
        if (orderDetailState instanceof OrderDetailLoaded) {
            OrderDetailLoaded loaded = (OrderDetailLoaded) orderDetailState;
            this.viewModel.getClass();
        }
        return Unit.INSTANCE;
    }
}
