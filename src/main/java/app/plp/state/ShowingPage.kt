package app.plp.state

import app.catalog2.Category
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import filters.FilterButtons

/**
 * Full state of a loaded listing page, holding header texts, counts, filters, contents, products,
 * sort options and paging together.
 */
data class ShowingPage(
    val action: PageContent,
    val title: String,
    val subTitle: String,
    val search: String,
    val productsFound: Int,
    val columnCount: Int,
    val filterButtons: FilterButtons,
    val filters: List<FilterEntity>,
    val contents: List<ContentEntity>,
    val products: List<PickedProduct>,
    val sortOptions: List<Actions>,
    val category: Category,
    val pageState: PageState
):ProductListUiState()
