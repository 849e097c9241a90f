/*
 * A CollectionDetailAction that carries one CollectionProductItem and is compared by that product.
 */
package app.collections

import app.collection.CollectionProductItem
import app.collections.CollectionDetailAction

data class AddProductToCartAction(val product: CollectionProductItem) : CollectionDetailAction() {
  /**
   * Prints under the name AddProductToCart instead of this class's own name.
   */
  override fun toString(): String = "AddProductToCart(product=$product)"
}
