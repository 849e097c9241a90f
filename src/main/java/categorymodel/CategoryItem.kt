package categorymodel

/**
 * One category cell of the categories screen: the name shown and the key it opens.
 */
data class CategoryItem(val name: String, val key: String)
