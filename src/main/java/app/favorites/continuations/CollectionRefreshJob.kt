/*
 * Deletes the view model's current collection through the repository, then signals
 * ItemChange.SECOND on the view model's effects.
 */
package app.favorites.continuations

import app.collections.ItemChange
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import favorites.FavoritesCollectionRepository

suspend fun refreshCollection(viewModel: CollectionDetailViewModel) {
    val repository = viewModel.deleteCollection.repository as FavoritesCollectionRepository
    repository.deleteCollection(viewModel.collectionId)
    // If deleteCollection throws, this line is never reached, so the effect only follows a
    // completed delete.
    viewModel.effects.emit(ItemChange.SECOND)
}
