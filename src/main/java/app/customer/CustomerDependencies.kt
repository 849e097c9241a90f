package app.customer

import app.cache.AppContextHolder
import app.customer.repository.CustomerRepository
import app.orders.mapper.OrdersRepositoryImpl

class CustomerDependencies(repository: OrdersRepositoryImpl, customerUtils: AppContextHolder)
{
  /**
   * The OrdersRepositoryImpl argument is exposed through the CustomerRepository type.
   */
  val repository: CustomerRepository = repository
  val customerUtils: AppContextHolder = customerUtils
}
