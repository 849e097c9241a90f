package orders

import com.galnevik.android.modules.orders.domain.entities.OrderDetail
import com.galnevik.android.modules.orders.domain.entities.OrderResponse

/**
 * The customer's placed orders, one page at a time, and one order's detail.
 */
interface MyOrdersRepository {
    suspend fun loadOrders(page: Int): OrderResponse

    suspend fun getOrderDetail(orderNumber: String): OrderDetail
}
