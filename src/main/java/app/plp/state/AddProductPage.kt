/*
 * State result holding a further page of products and that page's number.
 */
package app.plp.state

import app.catalog2.ProductItem

data class AddProductPage(val products: List<ProductItem>, val page: Int) : ProductListState()
