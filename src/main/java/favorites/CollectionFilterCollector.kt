/*
 * Turns each emitted list of collection models into the collection whose id equals collectionId,
 * mapped through the repository's mappings, and passes it downstream; when no model matches, null
 * is emitted instead.
 */
package favorites

import com.galnevik.android.modules.favorites.data.models.CollectionModel
import app.collection.FavoritesCollection
import kotlinx.coroutines.flow.FlowCollector

internal class CollectionFilterCollector(
    private val downstream: FlowCollector<FavoritesCollection?>,
    private val repository: FavoritesCollectionRepository,
    private val collectionId : Int
) : FlowCollector<List<CollectionModel>> {
    override suspend fun emit(value: List<CollectionModel>) {
        val model = value.find { it.id == collectionId }
        downstream.emit(if (model != null) repository.mappings.toCollection(model) else null)
    }
}
