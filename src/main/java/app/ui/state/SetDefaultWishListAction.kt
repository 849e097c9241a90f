package app.ui.state

import com.galnevik.android.modules.favorites.data.models.CollectionModel

/**
 * Marks the given collection as the default wish list on the server.
 */
class SetDefaultWishListAction(
    val repository: FavoritesRepository,
    val collection: CollectionModel,
) {
    /**
     * The request is sent using the collection's id only; no other field of the collection is
     * read.
     */
    suspend fun execute() = repository.service.setDefaultWishList(collection.id)
}
