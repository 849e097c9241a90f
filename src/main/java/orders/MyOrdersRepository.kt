package orders

import com.galnevik.android.modules.orders.domain.entities.OrderResponse

/**
 * The customer's placed orders, one page at a time.
 */
interface MyOrdersRepository {
    suspend fun loadOrders(page: Int): OrderResponse
}
