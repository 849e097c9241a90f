/*
 * Links the chosen category to the state it was reached from.
 */
package app.category

import app.catalog2.Category

data class CategoryState(
    val selectedCategory: Category,
    val previousState: CategoryState?,
)
