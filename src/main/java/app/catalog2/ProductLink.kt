package app.catalog2

/**
 * Opens the product detail of the given product key.
 */
data class ProductLink(val productId: String) : ContentAction()
