package favorites.actions

import app.collection.FavoritesCollection
import app.collection.CollectionProductItem
import kotlinx.coroutines.flow.Flow

/**
 * The default wish list (favorites): the actions that the favorites use cases hold and call.
 */
interface FavoritesActions {
    suspend fun addProductToWishList(sku: String, sellerId: String, price: Double): FavoritesCollection?

    suspend fun loadNextPage(page: Int, pageSize: Int): Boolean

    suspend fun addToCart(product: CollectionProductItem)

    suspend fun removeProduct(sku: String)

    /** Loads the first page of the default wish list and returns its products as they change. */
    suspend fun testRefreshTwoActions(): Flow<List<CollectionProductItem>>
}
