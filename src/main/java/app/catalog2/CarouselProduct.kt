package app.catalog2

/**
 * Pairs a title and action with product items as a ContentSection variant.
 */
data class CarouselProduct(val title: String, val action: ContentAction, val productItems: List<ProductItem>): ContentSection()
