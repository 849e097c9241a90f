/*
 * Fetches sponsored products for a similar-products request and posts them as
 * SuccessSponsoredResponse; a null answer leaves results untouched.
 */
package app.listing

import app.catalog2.SearchResult
import app.model3.SuccessSponsoredResponse
import com.galnevik.android.model.catalog.SimilarProductsRequest

internal suspend fun CatalogViewModel.loadProductsCoroutine(request: SimilarProductsRequest) {
    repository.fetchSponsoredProducts(request)?.let { products ->
        @Suppress("UNCHECKED_CAST")
        mutableResults.value = SuccessSponsoredResponse(products as List<SearchResult>)
    }
}
