/*
 * Loads one page of products along with sponsored products and merges the two, returning only the
 * merged list.
 */
package app.plp.pageloader

import `in`.ProductListLoader
import com.galnevik.android.modules.plp.domain.entities.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadProducts(
  dependencies: PageContentDependencies,
  page: Int,
  content: Action.PageContent
): List<*> {
  // Both fetches start before any await, so they overlap.
  val pageLoadingDeferred = async { fetchPage(dependencies, page, content) }
  val sponsoredLoadingDeferred = async { sponsoredProducts(dependencies, content) }
  val pageContent = pageLoadingDeferred.await()
  val products =
      ProductListLoader.mergeSponsoredProducts(pageContent, sponsoredLoadingDeferred.await())
  return products
}
