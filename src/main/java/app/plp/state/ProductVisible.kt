/*
 * Intent reporting that the given product has become visible.
 */
package app.plp.state

import app.catalog2.ProductItem

data class ProductVisible(val product: ProductItem) : ProductListIntent()
