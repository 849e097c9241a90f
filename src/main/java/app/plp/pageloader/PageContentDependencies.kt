/*
 * Groups the page repository with the sponsored-products loader that loadProducts uses.
 */
package app.plp.pageloader

import `in`.ProductListLoader
import repository.PageRepository

class PageContentDependencies(
  val repository: PageRepository,
  val sponsoredProductsDelegate: ProductListLoader
)
