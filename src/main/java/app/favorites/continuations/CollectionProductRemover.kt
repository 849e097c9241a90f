/*
 * Removes the product carried by a RemoveProduct action from the view model's current collection
 * through the repository, emitting nothing afterward.
 */
package app.favorites.continuations

import app.collections.CollectionDetailAction
import app.collections.RemoveProduct
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.CollectionDetailViewModel
import favorites.FavoritesCollectionRepository

suspend fun removeProduct(viewModel: CollectionDetailViewModel, action: CollectionDetailAction) {
    // Other action types throw ClassCastException here, before any repository call.
    val removeAction = action as RemoveProduct
    val repository = viewModel.removeProductFromCollection.repository as FavoritesCollectionRepository
    repository.removeProductFromCollection(removeAction.product, viewModel.collectionId)
}
