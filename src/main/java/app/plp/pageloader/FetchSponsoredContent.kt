/*
 * Wraps one sponsored-products request for the given page content as a function that can be
 * invoked.
 */
package app.plp.pageloader

import com.galnevik.android.modules.plp.domain.entities.Action

class FetchSponsoredContent(private val source: SponsoredPageDependencies,
                            private val content: Action.PageContent) {
    suspend operator fun invoke() = source.sponsoredProductsDelegate.fetchProducts(content)
}
