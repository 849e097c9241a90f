/*
 * Scrolls the list to the first subcategory marked selected at the holder's current level, leaving
 * it in place when none is.
 */
package app.plp.category

import androidx.compose.foundation.lazy.LazyListState
import app.category.CategoryStateHolder

internal suspend fun scrollToSelectedCategory(viewModel: CategoryStateHolder, lazyListState: LazyListState) {
    val selectedIndex = viewModel.currentState().selectedCategory
        .subCategories
        .indexOfFirst { it.isSelected }

    // indexOfFirst gives -1 when nothing is selected, so no scroll happens then.
    if (selectedIndex != -1) {
        lazyListState.scrollToItem(selectedIndex)
    }
}
