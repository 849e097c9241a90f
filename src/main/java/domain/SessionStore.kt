package domain

import app.collection.Collection2
import app.collection.CollectionProductItem
import kotlinx.coroutines.flow.Flow

/**
 * The favorites collections: the repository that the favorites use cases hold and call.
 */
interface SessionStore {
    suspend fun addProductToCollection(sku: String, legacySku: String, price: Double, collectionId: Int): Collection2

    suspend fun createCollection(name: String): Collection2

    suspend fun deleteCollection(id: Int)

    suspend fun renameCollection(id: Int, name: String)

    suspend fun syncCollections(): Flow<List<Collection2>>

    suspend fun getCollectionProducts(id: Int): Flow<CollectionProductItem>

    suspend fun removeProductFromCollection(product: CollectionProductItem, collection: Int)
}
