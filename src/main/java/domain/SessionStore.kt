package domain

import app.collection.FavoritesCollection
import app.collection.CollectionProductItem
import kotlinx.coroutines.flow.Flow

/**
 * The favorites collections: the repository that the favorites use cases hold and call.
 */
interface SessionStore {
    suspend fun addProductToCollection(sku: String, legacySku: String, price: Double, collectionId: Int): FavoritesCollection

    suspend fun createCollection(name: String): FavoritesCollection

    suspend fun deleteCollection(id: Int)

    suspend fun renameCollection(id: Int, name: String)

    suspend fun syncCollections(): Flow<List<FavoritesCollection>>

    suspend fun getCollectionProducts(id: Int): Flow<CollectionProductItem>

    suspend fun removeProductFromCollection(product: CollectionProductItem, collection: Int)
}
