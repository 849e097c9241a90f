/*
 * Handles choose-collection actions one at a time and emits the resulting states downstream: a
 * delete reloads the non-default collections, while create and select add the view model's
 * favorite product to a collection.
 */
package app.favorites.continuations

import app.collections.CreateCollection
import app.collections.ChooseCollectionAction
import app.collections.ItemDelete
import app.collections.ListRefresh
import app.collections.SelectCollection
import app.collections.ShowingCollections
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.ChooseCollectionViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class ChooseCollectionActionHandler(
    private val downstream: FlowCollector<Any?>,
    private val viewModel: ChooseCollectionViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a ChooseCollectionAction makes the cast throw ClassCastException;
        // actions without a branch are ignored.
        when (val action = value as ChooseCollectionAction) {
            ItemDelete.INSTANCE -> {
                downstream.emit(ListRefresh.FIRST)
                loadCollections()
            }
            is CreateCollection -> {
                val createdCollection = viewModel.createCollection.refreshToken(action.collectionName)
                // Without a favorite product the handler returns after the collection is created,
                // so nothing is emitted downstream.
                val favoriteProduct = viewModel.favoriteProduct ?: return
                downstream.emit(viewModel.addProductAndReload(favoriteProduct, createdCollection))
            }
            is SelectCollection -> {
                val favoriteProduct = viewModel.favoriteProduct ?: return
                downstream.emit(viewModel.addProductAndReload(favoriteProduct, action.collection))
            }
            else -> Unit
        }
    }

    private suspend fun loadCollections() {
        // Only the first emission of the sync flow is used, and default collections are dropped;
        // for example [default, Summer] becomes ShowingCollections([Summer]).
        val collections = viewModel.getAllCollection.syncCollections().first().filterNot { it.isDefault }
        downstream.emit(ShowingCollections(collections))
    }

}
