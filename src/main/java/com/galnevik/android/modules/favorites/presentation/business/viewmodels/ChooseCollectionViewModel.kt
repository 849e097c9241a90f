package com.galnevik.android.modules.favorites.presentation.business.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnevik.android.modules.favorites.presentation.business.contract.ChooseProduct
import app.collections.ListAction
import app.collections.ListState
import app.collection.Collection2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import favorites.FavoritesCollectionRepository
import app.coroutines2.ReportExport
import app.coroutines2.TokenRefresh

class ChooseCollectionViewModel(
    private val createCollection: TokenRefresh,
    private val getAllCollection: FavoritesCollectionRepository,
    private val addProductToCollection: ReportExport,
    stateHandle: SavedStateHandle,

) : ViewModel() {

    /**
     * Public and mutable, so callers push actions by emitting straight into it.
     */
    val collectionEvents = MutableSharedFlow<ListAction>()

    /**
     * Null when the screen is opened without the FAVORITE_PRODUCT argument.
     */
    private val favoriteProduct: ChooseProduct? = stateHandle.get<ChooseProduct>("FAVORITE_PRODUCT")

    /**
     * Each subscriber first triggers a load, and every action other than AddToCollection reloads
     * the full list.
     */
    val state: StateFlow<ListState> = collectionEvents
        .onSubscription { emit(ListAction.LoadCollections) }
        .transform { action ->
            if (action is ListAction.AddToCollection) {
                // Fails here if no product was passed in, because favoriteProduct is null then.
                emit(addProductAndReload(favoriteProduct!!, action.collection))
            } else {
                emit(ListState.ShowingCollections(getAllCollection()))
            }
        }
        .onCompletion { }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ListState.ListRefresh,
        )

    // The returned collection keeps the name of the collection the product was added to.
    private suspend fun addProductAndReload(
        product: ChooseProduct,
        collection: Collection2,
    ): ListState.ShowingSuccess {
        // The product's sku, name and price go up together with the target collection id.
        val newCollection =
            addProductToCollection(product.sku, product.name, product.price, collection.id)
        return ListState.ShowingSuccess(
            newCollection.copy(name = collection.name),
        )
    }
}
