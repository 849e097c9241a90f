package favorites.actions

import app.collection.Collection2
import app.collection.CollectionProductItem

/**
 * The default wish list (favorites): the actions that the favorites use cases hold and call.
 */
interface FavoritesActions {
    suspend fun addProductToWishList(sku: String, sellerId: String, price: Double): Collection2?

    suspend fun loadNextPage(page: Int, pageSize: Int): Boolean

    suspend fun addToCart(product: CollectionProductItem)

    suspend fun removeProduct(sku: String)
}
