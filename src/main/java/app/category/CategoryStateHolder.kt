package app.category

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.catalog2.Category

/**
 * The state is expanded once on construction, so observers never see the unexpanded initial
 * category.
 */
class CategoryStateHolder(initialCategory: Category) {

    val state: MutableState<CategoryState> = mutableStateOf(CategoryState(initialCategory, null))

    init {
        state.value = expandCategory(currentState())
    }

    fun currentState() = state.value

    /** Shows [category]'s own level, which leads back to the level shown. */
    fun showSubcategories(category: Category) {
        state.value = CategoryState(category, currentState())
    }

    /** Shows the level above; the top level stays. */
    fun showPreviousCategory() {
        currentState().previousState?.let { state.value = it }
    }

    // Follows the selected sub-category chain down to the deepest one that still has children.
    fun expandCategory(categoryState: CategoryState): CategoryState {
        // Only the first selected sub-category is followed. A selected leaf stops the walk, so the
        // deepest state always has a category with children.
        val ancestor = categoryState.selectedCategory.subCategories.find { it.isSelected }

        return if (ancestor != null && ancestor.subCategories.isNotEmpty()) {
            // Each level links to its parent state through previousState, which allows stepping
            // back one level.
            expandCategory(CategoryState(ancestor, categoryState))
        } else {
            categoryState
        }
    }
}
