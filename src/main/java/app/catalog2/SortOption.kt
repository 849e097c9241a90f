package app.catalog2

/**
 * One entry of the product list's sort menu.
 */
data class SortOption(val type: SortOrder, val selected: Boolean)
