package orders;

import com.galnevik.android.modules.orders.domain.entities.OrderDetail;

/**
 * The order detail state that carries the loaded data.
 */
public class OrderDetailLoaded extends OrderDetailState
{
    private final OrderDetail orderDetail;

    public OrderDetailLoaded(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public OrderDetail getOrderDetail() {
        return this.orderDetail;
    }
}
