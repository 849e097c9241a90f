/*
 * Forwards a long press on a product card to the holder's listener with the pressed view and
 * product.
 */
package product.list

import android.view.View
import app.collection.CollectionProductItem

class ProductLongClickListener(
    private val viewHolder: ProductViewHolder,
    private val product: CollectionProductItem
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        viewHolder.listener.onProductLongClick(v, product)
        // Returning true consumes the long press, so no plain click follows it.
        return true
    }
}
