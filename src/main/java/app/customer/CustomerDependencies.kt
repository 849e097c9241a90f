package app.customer

import app.cache.AppContextHolder
import app.orders.mapper.OrdersRepositoryImpl
import orders.MyOrdersRepository

class CustomerDependencies(repository: OrdersRepositoryImpl, customerUtils: AppContextHolder)
{
  /**
   * The OrdersRepositoryImpl argument is exposed through the MyOrdersRepository type.
   */
  val repository: MyOrdersRepository = repository
  val customerUtils: AppContextHolder = customerUtils

  /** Loads one page of the customer's orders. */
  suspend fun execute(page: Int) = repository.loadOrders(page)
}
