package repository

import app.catalog2.FilterResult
import app.catalog2.PageContent as CatalogPageContent
import app.catalog2.ProductItem
import app.catalog2.SearchEvent
import app.catalog2.SortOrder
import app.filter.FilterItem
import com.galnevik.android.modules.plp.data.models.CatalogResponseModel
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent

/**
 * The catalog pages of the product list: a page's content, its products page by page, the
 * products for a set of filters and a sort order, recommendations and a product's shipping
 * estimate.
 */
interface PageRepository {

    /** The catalog response for one page of [content], with the filters applied. */
    suspend fun requestCatalogPage(
        content: PageContent,
        page: Int,
        filtersApplied: Map<String, Any>,
    ): CatalogResponseModel

    /** The first page of [content]: its title, sections, products, sort options and category. */
    suspend fun loadPageContent(content: PageContent): CatalogPageContent

    /** The products of one page of [pageContent], with the filters applied last. */
    suspend fun fetchCatalog(page: Int, pageContent: PageContent): List<ProductItem>

    /** The shipping estimate of one product, by its sku. */
    suspend fun getShippingEstimate(skuId: String): SearchEvent

    /** The products recommended for [content]. */
    suspend fun getRecommendations(content: PageContent): List<ProductItem>

    /** The products of [pageData] for the given filters and sort order. */
    suspend fun loadProducts(
        filterItems: List<FilterItem>,
        sortOrder: SortOrder,
        pageData: PageContent,
    ): FilterResult
}
