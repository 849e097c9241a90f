package com.galnevik.android.modules.favorites.presentation.business.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnevik.android.modules.favorites.presentation.business.contract.ChooseProduct
import app.collections.ChooseCollectionAction
import app.collections.CreateCollection
import app.favorites.continuations.ChooseCollectionActionHandler
import kotlinx.coroutines.flow.FlowCollector
import app.collections.ItemDelete
import app.collections.ListAction
import app.collections.ListRefresh
import app.collections.SelectCollection
import app.collections.ShowingCollections
import app.collections.ShowingSuccess
import kotlinx.coroutines.flow.first
import app.collection.FavoritesCollection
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
    internal val createCollection: TokenRefresh,
    internal val getAllCollection: FavoritesCollectionRepository,
    private val addProductToCollection: ReportExport,
    stateHandle: SavedStateHandle,

) : ViewModel() {

    /**
     * Public and mutable, so callers push actions by emitting straight into it.
     */
    val collectionEvents = MutableSharedFlow<ChooseCollectionAction>()

    /**
     * Null when the screen is opened without the FAVORITE_PRODUCT argument.
     */
    internal val favoriteProduct: ChooseProduct? = stateHandle.get<ChooseProduct>("FAVORITE_PRODUCT")

    /**
     * Each subscriber first triggers a load; a new collection is created and gets the product, and
     * every other action than AddToCollection reloads the list (without the default wish list).
     */
    val state: StateFlow<ListAction> = collectionEvents
        .onSubscription { emit(ItemDelete.INSTANCE) }
        .transform { action ->
            if (action is SelectCollection) {
                // Fails here if no product was passed in, because favoriteProduct is null then.
                emit(addProductAndReload(favoriteProduct!!, action.collection))
            } else {
                // The first commit's handler loads the collections but the default wish list (ItemDelete),
                // or creates the named collection and adds the product to it.
                ChooseCollectionActionHandler(FlowCollector { emit(it as ListAction) }, this@ChooseCollectionViewModel).emit(action)
            }
        }
        .onCompletion { }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ListRefresh.FIRST,
        )

    // The returned collection keeps the name of the collection the product was added to.
    internal suspend fun addProductAndReload(
        product: ChooseProduct,
        collection: FavoritesCollection,
    ): ShowingSuccess {
        // The product's sku, name and price go up together with the target collection id.
        val newCollection =
            getAllCollection.addProductToCollection(product.sku, product.name, product.price, collection.id)
        return ShowingSuccess(
            newCollection.copy(name = collection.name),
        )
    }
}
