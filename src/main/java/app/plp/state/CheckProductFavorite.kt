/*
 * State result carrying one product for a favorite check.
 */
package app.plp.state

import app.catalog2.ProductItem

data class CheckProductFavorite(val product: ProductItem) : ProductListState()
