/*
 * Renders the category at the given list index as a ListItem row; clicking the row hands that same
 * category to the supplied callback.
 */
package app.category

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.catalog2.Category
import app.ui.ListItem
import com.galnevik.android.R

internal class CategoryItemsBlock(
    private val categories: List<Category>,
    private val onCategoryClick: (Category) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(ls: LazyItemScope, index: Int, composer: Composer, i: Int) {
        val category = categories[index]
        // Sub-categories take priority over selection, so a selected category that has children
        // still shows the chevron, and an unselected leaf gets no icon.
        val trailingIcon = when {
            category.subCategories.isNotEmpty() -> R.drawable.ic_icon_48_next_chevron
            category.isSelected -> R.drawable.nd_ic_ok_white_32
            else -> null
        }
        ListItem(trailingIcon, category.categoryName, { onCategoryClick(category) }, composer, 0)
    }
}
