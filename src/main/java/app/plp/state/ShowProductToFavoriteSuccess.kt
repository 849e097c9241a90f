/*
 * Favorite result reporting success for the given product.
 */
package app.plp.state

import app.catalog2.ProductItem

data class ShowProductToFavoriteSuccess(val product: ProductItem) : FavoriteResult()
