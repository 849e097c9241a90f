/*
 * Loads one product page and its sponsored products concurrently, then merges them. Sponsored
 * products are requested only for relevance sort, and they are dropped when the page has no
 * products.
 */
package app.plp.pageloader

import app.catalog2.FilterResult
import app.catalog2.SortOrder
import app.filter.FilterItem
import `in`.ProductListLoader
import com.galnevik.android.modules.plp.domain.entities.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class LoadSponsoredPage(private val source: SponsoredProductsSource,
                        private val products: List<FilterItem>,
                        private val sort: SortOrder, private val content: Action.PageContent) {

    /**
     * Both requests are started in the caller's scope before either is awaited, so they run at the
     * same time.
     */
    suspend fun CoroutineScope.load(): FilterResult {
        val productsDeferred =
                async {
                    source.repository.loadProducts(products, sort, content)
                }

        val relevantProductsDeferred =
                async {
                    if (sort == SortOrder.RELEVANCE)
                        source.sponsoredProductsDelegate.fetchProducts(content)
                    else
                        emptyList()
                }

        val loadProducts = productsDeferred.await()
        val finalList =
                if (loadProducts.products.isEmpty()) {
                    // An empty page needs no sponsored items, so the pending request is cancelled
                    // instead of awaited.
                    relevantProductsDeferred.cancel()
                    emptyList()
                } else {
                    val allProducts = relevantProductsDeferred.await()
                    ProductListLoader.mergeSponsoredProducts(loadProducts.products, allProducts)
                }
        // The found count and total pages come from the regular products only, not from the merged
        // list.
        return FilterResult(finalList, loadProducts.productsFound, loadProducts.totalPages)
    }
}
