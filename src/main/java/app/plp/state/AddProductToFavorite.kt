/*
 * Intent asking for the given product to be added to favorites.
 */
package app.plp.state

import app.catalog2.ProductItem

data class AddProductToFavorite(val product: ProductItem) : ProductListIntent()
