/*
 * Renames the view model's current collection to the name carried by an EditCollection action,
 * through the repository.
 */
package app.favorites.continuations

import app.collections.CollectionDetailAction
import app.collections.EditCollection
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import favorites.FavoritesCollectionRepository

suspend fun renameCollection(viewModel: CollectionDetailViewModel, action: CollectionDetailAction) {
    // Other action types throw ClassCastException here, before the repository is touched.
    val editAction = action as EditCollection
    val repository = viewModel.editCollection.repository as FavoritesCollectionRepository
    repository.renameCollection(viewModel.collectionId, editAction.collectionName)
}
