/*
 * Gathers what one page holds: texts, search, counts, column count, sections, products, sort
 * options and a category.
 */
package app.catalog2

import com.galnevik.android.modules.plp.domain.entities.Action

/**
 * The action field accepts only the PageContent subtype of Action, not any other Action.
 */
data class PageContent(
    val title: String,
    val subTitle: String,
    val search: String,
    val productsFound: Int,
    val totalPages: Int,
    val columnCount: Int,
    val action: Action.PageContent,
    val contents: List<ContentSection>,
    val products: List<ProductItem>,
    val sortOptions: List<SortOption>,
    val category: Category
)
