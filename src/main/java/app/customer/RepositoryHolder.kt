package app.customer

import app.myaccount.repository.MenuRepository
import app.products.ProductDataSource

class RepositoryHolder(repository: MenuRepository)
{
  /**
   * The MenuRepository argument is exposed as a ProductDataSource.
   */
  val repository: ProductDataSource = repository
}
