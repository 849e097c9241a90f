/*
 * A PageLoadState that carries one CollectionProductItem, and equality compares only that product.
 */
package app.collections

import app.collection.CollectionProductItem
import app.collections.PageLoadState

data class RemoveFavorite(val product: CollectionProductItem) : PageLoadState()
