/*
 * Sends a click on a product card to the holder's listener, choosing the callback by the action
 * code fixed at construction.
 */
package product.list

import android.view.View
import app.collection.CollectionProductItem

class ProductActionClickListener(
    private val viewHolder: ProductViewHolder,
    private val product: CollectionProductItem,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = viewHolder.listener

        // Codes 0, 1 and 2 add to cart, delete and open; any other code asks for details with the
        // holder's current position and sku.
        when (action) {
            0 -> listener.onAddToCart(product)
            1 -> listener.onDelete(product)
            2 -> listener.onOpen(product)
            else -> listener.onDetailsClick(viewHolder.bindingAdapterPosition, product.sku)
        }
    }
}
