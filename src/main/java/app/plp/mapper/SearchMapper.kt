package app.plp.mapper

import android.net.Uri
import app.catalog2.ContentAction
import app.catalog2.ProductLink
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import com.galnevik.android.modules.plp.domain.entities.PageData

/**
 * Maps the store's URLs ("/c/<category>", "/c/<category>/b/<brand>", "/b/<brand>", "/p/<product>",
 * "/search?q=<query>") to the actions the screens open.
 */
class SearchMapper {

    /**
     * The parsed URI and its query parameters; a parameter given twice keeps its first value.
     */
    fun parseUrl(url: String): Pair<Uri, Map<String, Any?>> {
        val uri = Uri.parse(url)
        val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
        return uri to params
    }

    fun toAction(url: String): ContentAction {
        val (uri, params) = parseUrl(url)
        val segments = uri.pathSegments ?: listOf()
        val path = uri.path?.removePrefix("/") ?: ""
        return when (segments.firstOrNull()) {
            "p" -> ProductLink(uri.lastPathSegment ?: "")
            "search" -> PageContent(path, PageData.Search(uri.getQueryParameter("q") ?: ""), params - "q")
            "c" -> {
                val category = path.removePrefix("c/")
                if (category.contains("/b/")) {
                    PageContent(path, PageData.CategoryBrand(category.substringBefore("/b/"), category.substringAfter("/b/")), params)
                } else {
                    PageContent(path, PageData.Category(0, category), params)
                }
            }
            "b" -> PageContent(path, PageData.Brand(path.removePrefix("b/")), params)
            "seller" -> PageContent(path, PageData.Seller, params)
            else -> PageContent(path, PageData.Unknown, params)
        }
    }

    fun fromUri(uri: String): ContentAction = toAction(uri)
}
