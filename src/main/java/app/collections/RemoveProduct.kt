/*
 * A CollectionDetailAction that carries one CollectionProductItem and is compared by that product.
 */
package app.collections

import app.collection.CollectionProductItem
import app.collections.CollectionDetailAction

data class RemoveProduct(val product: CollectionProductItem) : CollectionDetailAction()
