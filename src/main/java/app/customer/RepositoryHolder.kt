/*
 * Wraps a MenuRepository, held as a ProductDataSource, and forwards execute(slug) to its
 * getCmsLink lookup.
 */
package app.customer

import account.model.Banner
import app.myaccount.repository.MenuRepository
import datasource.ProductDataSource

class RepositoryHolder(repository: MenuRepository)
{
  val repository: ProductDataSource = repository

  /** The CMS banner for [slug]. */
  suspend fun execute(slug: String): Banner? = repository.getCmsLink(slug)
}
