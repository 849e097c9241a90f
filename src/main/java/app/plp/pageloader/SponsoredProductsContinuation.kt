/*
 * Fetches sponsored products for the given page content through the delegate held in the
 * dependencies.
 */
package app.plp.pageloader

import com.galnevik.android.modules.plp.domain.entities.Action

suspend fun sponsoredProducts(
    dependencies: PageContentDependencies,
    content: Action.PageContent
) = dependencies.sponsoredProductsDelegate.fetchProducts(content)
