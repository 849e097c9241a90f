package app.catalog2

import com.galnevik.android.modules.plp.domain.entities.Action

/**
 * A category of the product list's category tree; content is the page it opens. A category that
 * is not collapsed is the selected one of its level.
 */
data class Category(
    val id: Int,
    val displayName: String,
    val slug: String,
    val isCollapsed: Boolean,
    val content: Action.PageContent,
    val children: List<Category>,
) {
    val categoryName: String get() = displayName
    val toolbarTitle: String get() = displayName
    val subCategories: List<Category> get() = children
    val isSelected: Boolean get() = !isCollapsed
}
