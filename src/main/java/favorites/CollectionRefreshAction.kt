/*
 * Refreshes the default wish list. It reads the default collection id, looks up that collection's
 * product count in the local collection buffer, and fetches the first page of ten products from
 * the API. The buffered count is then copied into the fetched collection. The merged result is
 * emitted to the favorites manager's state flow, and the caller gets the manager's state store
 * with nulls filtered out, mapped through mapCollection.
 */
package favorites

import com.galnevik.android.modules.favorites.data.models.CollectionModel
import com.galnevik.android.shared.models.GenericPaginationRequestModel
import app.coroutines.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class CollectionRefreshAction(
    private val scope: CoroutineScope,
    private val repository: FavoritesCoordinator
) {
    suspend operator fun invoke(): Flow<*> {
        val defaultWishListId = repository.defaultWishListManager.getDefaultCollectionId().toInt()
        val insertProductsCountDeferred = scope.async {
            // Yields null when no buffered collection has the default id, and the merged
            // collection then carries that null count.
            repository.collectionBuffer.getCollections().firstOrNull { it.id == defaultWishListId }?.productsCount
        }

        val collectionData = scope.async {
            CoroutineUtils.runApiCall {
                repository.favoritesApi.getWishListDetail(
                    defaultWishListId,
                    GenericPaginationRequestModel(1, 10)
                )
            }
        }.await()

        val productsCount = insertProductsCountDeferred.await()
        // The API's own count is replaced by the buffered one.
        val mergedCollection = collectionData.copy(productsCount = productsCount)

        repository.favoritesManager.stateFlow.emit(mergedCollection)
        return repository.favoritesManager.stateStore
            .filterNotNull()
            .map { repository.mapCollection(it) }
    }
}
