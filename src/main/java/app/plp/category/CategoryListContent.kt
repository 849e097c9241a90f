/*
 * Draws one level of the category tree: an optional back header, then the subcategories of the
 * selected category. Taps either drill one level deeper in the state holder or are passed to the
 * caller.
 */
package app.plp.category

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.catalog2.Category
import app.category.CategoryState
import app.category.CategoryStateHolder

@Composable
internal fun CategoryListContent(
    padding: PaddingValues,
    viewModel: CategoryStateHolder,
    lazyListState: LazyListState,
    onClickCategory: (Category) -> Unit,
    state: CategoryState,
) {
    Column(modifier = Modifier.padding(padding)) {
        // The listed rows are this category's children, not the category itself.
        val selectedCategory = state.selectedCategory
        // Only sub levels get a header that leads back to the parent category.
        if (state.previousState != null) {
            // The remembered lambda is keyed on the holder, so the header sees the same instance
            // across recompositions.
            CategoryBackHeader(
                selectedCategory.toolbarTitle,
                remember(viewModel) {
                    {
                        viewModel.showPreviousCategory()
                    }
                },
            )
        }
        CategoryItemList(
            selectedCategory.subCategories,
            lazyListState,
            remember(viewModel, onClickCategory) {
                { category: Category ->
                    if (category.subCategories.isEmpty()) {
                        onClickCategory(category)
                    } else {
                        // Changing the holder's current state makes the surrounding
                        // AnimatedContent swap to the deeper level.
                        viewModel.showSubcategories(category)
                    }
                }
            },
        )
    }
}
