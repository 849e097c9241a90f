/*
 * Builds a product-list page by fetching page content and sponsored content concurrently, merging
 * sponsored items into the products, and returning a new PageContent with the other fields carried
 * over.
 */
package app.plp.pageloader

import `in`.ProductListLoader
import app.catalog2.PageContent
import com.galnevik.android.modules.plp.domain.entities.Action
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadPage(
    dependencies: SponsoredPageDependencies,
    content: Action.PageContent
): PageContent {
    // Both requests start before either is awaited, so they run in parallel in the caller's scope.
    val pageContentDeferred = async { FetchPageContent(dependencies, content)() }
    val sponsoredContentDeferred = async { FetchSponsoredContent(dependencies, content)() }
    val pageContent = pageContentDeferred.await()
    // A page without products gets no sponsored products either
    val products = if (pageContent.products.isEmpty()) {
        // Cancelling stops work on a sponsored result that would only be thrown away.
        sponsoredContentDeferred.cancel()
        emptyList()
    } else {
        // An empty sponsored result triggers a second fetch through the delegate, keyed by the
        // loaded page's action rather than the incoming content.
        val sponsoredContent = sponsoredContentDeferred.await()
            .ifEmpty { dependencies.sponsoredProductsDelegate.fetchProducts(pageContent.action) }
        ProductListLoader.mergeSponsoredProducts(pageContent.products, sponsoredContent)
    }
    // Every listed field comes from the loaded page except products, which holds the merged or
    // empty list.
    return PageContent(
        title = pageContent.title,
        subTitle = pageContent.subTitle,
        search = pageContent.search,
        productsFound = pageContent.productsFound,
        totalPages = pageContent.totalPages,
        columnCount = pageContent.columnCount,
        action = pageContent.action,
        contents = pageContent.contents,
        products = products,
        sortOptions = pageContent.sortOptions,
        category = pageContent.category
    )
}
