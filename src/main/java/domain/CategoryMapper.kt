package domain

import category.Category

/**
 * Source of the categories screen's list: the category menu's cells as categories.
 */
interface CategoryMapper {
    suspend fun loadCategoryCells(): List<Category>
}
