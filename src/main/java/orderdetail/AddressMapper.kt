package orderdetail

import app.orders.mapper.OrdersRepositoryImpl
import com.galnevik.android.modules.orders.domain.entities.OrderDetail
import orders.MyOrdersRepository

/**
 * The get-order-detail use case of MyOrderDetailViewModel: loads the detail of the order named by
 * orderNumber from the orders repository.
 */
class AddressMapper(repository: OrdersRepositoryImpl) {
    val repository: MyOrdersRepository = repository

    /** The order whose detail execute loads. */
    var orderNumber: String = ""

    /** Loads the order's detail. */
    suspend fun execute(): OrderDetail = repository.getOrderDetail(orderNumber)
}
