package app.favorites.collection2

import android.view.MotionEvent
import android.view.View
import app.collection.CollectionProductItem

/**
 * What a favorites product row reports back: its action buttons, a click on its details, a long
 * press that opens the circle menu and the touches that follow it.
 */
interface FavoritesMenuCallback {
    fun onAddToCart(product: CollectionProductItem)
    fun onDelete(product: CollectionProductItem)
    fun onOpen(product: CollectionProductItem)
    fun onDetailsClick(position: Int, sku: String)
    fun onProductLongClick(view: View, product: CollectionProductItem)
    fun onItemTouch(view: View, event: MotionEvent)
}
