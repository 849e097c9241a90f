/*
 * Builds a sponsored-product request from the page's data and sends it through catalogService.
 * Category pages send their id and a "/c/" path as the current view. Search pages send the term
 * and a search path. Any other page sends a default request.
 */
package app.catalog

import android.net.Uri
import com.galnevik.android.modules.plp.data.models.SponsoredProductRequest
import com.galnevik.android.modules.plp.domain.entities.Action
import com.galnevik.android.modules.plp.domain.entities.PageData

suspend fun CatalogRepositoryImpl.loadSponsoredProducts(content: Action.PageContent) = when (val pageData = content.pageData) {
    is PageData.Category -> {
        // An empty slug falls back to the text after the first "c/" in contentUrl, so
        // ".../c/shoes" gives "shoes". If there is no "c/", the whole URL is used.
        val category = pageData.slug.ifEmpty { content.contentUrl.substringAfter("c/") }
        val url = Uri.Builder()
            .encodedPath("/c/")
            .appendEncodedPath(category)
            .apply {
                // Each extra-data entry becomes a query parameter, with its value turned to text
                // by toString.
                content.extraData.forEach {
                    appendQueryParameter(it.key, it.value.toString())
                }
            }
            .build()

        catalogService.getSponsoredProducts(SponsoredProductRequest(type = "category", category = pageData.id.toString(), currentView = url.toString()))
    }

    is PageData.Search -> {
        val keyword = pageData.query
        // The keyword is URL encoded before it is inserted.
        val url = "/search?q=${Uri.encode(keyword)}"
        catalogService.getSponsoredProducts(SponsoredProductRequest(type = "search", searchTerm = keyword, currentView = url))
    }
    else -> catalogService.getSponsoredProducts(SponsoredProductRequest())
}
