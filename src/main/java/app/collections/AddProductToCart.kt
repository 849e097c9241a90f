/*
 * A PageLoadState that holds one CollectionProductItem, and equality compares only that product.
 */
package app.collections

import app.collection.CollectionProductItem
import app.collections.PageLoadState

data class AddProductToCart(val product: CollectionProductItem) : PageLoadState()
