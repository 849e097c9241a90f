package specs

/**
 * One row of the product's characteristics table: the attribute's label and its value.
 */
data class ProductAttribute(val label: String, val value: String)
