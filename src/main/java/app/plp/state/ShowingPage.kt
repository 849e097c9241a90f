/*
 * ProductListState for a loaded page. It bundles texts, counts, filter and sort controls, content
 * sections, products, category and PageState into one immutable data class. Equality covers every
 * field, so changing any single value with copy yields a distinct state.
 */
package app.plp.state

import app.catalog2.Category
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import app.catalog2.ContentSection
import app.catalog2.ProductItem
import app.catalog2.SortOption
import app.filter.FilterItem

data class ShowingPage(
    val action: PageContent,
    val title: String,
    val subTitle: String,
    val search: String,
    val productsFound: Int,
    val columnCount: Int,
    val filterButtons: List<ProductListAction>,
    val filters: List<FilterItem>,
    val contents: List<ContentSection>,
    val products: List<ProductItem>,
    val sortOptions: List<SortOption>,
    val category: Category,
    val pageState: PageState
):ProductListState()
