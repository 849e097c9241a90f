/*
 * Drives the favorites screens. Intents go through dispatch into events, and viewState, started
 * eagerly, first sends PageLoadIdle so favorites load as soon as the view model exists.
 * FavoritesEventCollector runs each intent, and the reducer folds its results into a FilterOption
 * starting from FilterOptionDefault.SECOND; shareIn replays only the latest state to late
 * subscribers. For ShowingFavorites, uiState combines the collections and items flows, so a change
 * in either emits a new state, and a new viewState cancels the previous combine. Menu-style
 * requests bypass this pipeline and travel on menuClicks.
 */
package com.galnevik.android.modules.favorites.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collections.FilterOption
import app.collections.FilterOptionDefault
import app.collections.PageAction
import app.collections.PageLoadIdle
import app.collections.PageLoadState
import app.collections.ShowingFavorites
import app.favorites.continuations.FavoritesEventCollector
import app.collection.FavoritesCollection
import app.collection.CollectionProductItem
import com.galnevik.android.R
import kotlinx.coroutines.flow.SharingStarted.Companion.Eagerly
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import reducers.FavoritesReducer
import app.coroutines2.BackupRunner
import app.coroutines2.CacheSweep
import favorites.FavoritesCollectionRepository
import app.coroutines2.OrderSync
import app.coroutines2.PasswordReset
import app.coroutines2.TokenRefresh

class FavoritesViewModel(
    internal val getAllCollection: FavoritesCollectionRepository,
    internal val getFavorites: BackupRunner,
    internal val removeFavorite: PasswordReset,
    internal val createCollection: TokenRefresh,
    internal val addProductToCart: OrderSync,
    internal val loadFavoritesPage: CacheSweep,
    private val reducer: FavoritesReducer,

) : ViewModel() {
    /**
     * Unbuffered with no replay, so an intent emitted while viewState has no collector is dropped.
     */
    internal val events = MutableSharedFlow<PageLoadState>()
    /**
     * Unbuffered, so a PageAction emitted while nothing collects sideEffects is lost.
     */
    internal val effects = MutableSharedFlow<PageAction>()

    val sideEffects: SharedFlow<PageAction> = effects.asSharedFlow()

    /**
     * Load is sent on subscription, then each intent's results are reduced from the loading state.
     */
    val viewState: SharedFlow<FilterOption> = events
        .onSubscription { emit(PageLoadIdle.INSTANCE) }
        .transform<PageLoadState, Any?> { intent -> FavoritesEventCollector(this, this@FavoritesViewModel).emit(intent) }
        .scan(FilterOptionDefault.SECOND as FilterOption) { current: FilterOption, result ->
            reducer.reduce(current, result)
        }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    fun dispatch(intent: PageLoadState) {
        viewModelScope.launch { events.emit(intent) }
    }

    /** The screens' view of [viewState]: loading, login needed, and the lists once shown. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<FavoritesUiState> = viewState
        .flatMapLatest { state ->
            when (state) {
                is ShowingFavorites -> combine(state.collections, state.items) { collections, favorites ->
                    @Suppress("UNCHECKED_CAST")
                    FavoritesUiState(
                        collections = collections as List<FavoritesCollection>,
                        favorites = favorites as List<CollectionProductItem>,
                    )
                }
                // SECOND is the loading state, THIRD asks the user to sign in first.
                FilterOptionDefault.SECOND -> flowOf(FavoritesUiState(isLoading = true))
                FilterOptionDefault.THIRD -> flowOf(FavoritesUiState(requiresLogin = true))
                else -> flowOf(FavoritesUiState())
            }
        }
        .stateIn(viewModelScope, Eagerly, FavoritesUiState(isLoading = true))

    /** Menu item ids the screen asked for, in order; the host handles them as toolbar clicks. */
    val menuClicks = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    /**
     * Sends the same intent as the subscription, so a reload repeats the initial load.
     */
    fun loadFavorites() = dispatch(PageLoadIdle.INSTANCE)

    /**
     * Routes the cart click through menuClicks with R.id.cart, so the host treats it like the
     * toolbar item.
     */
    fun onCartClicked() = onMenuItemClicked(R.id.cart)

    fun onMenuItemClicked(itemId: Int) {
        // tryEmit never suspends. When the one extra buffer slot is full it returns false and the
        // id is dropped, and with no collector the id is dropped at once.
        menuClicks.tryEmit(itemId)
    }

    /**
     * The empty state's action is a plain reload of favorites.
     */
    fun onEmptyStateActionClicked() = loadFavorites()

    /**
     * The host handles this exactly like the add-collection toolbar item.
     */
    fun onCreateCollectionClicked() = onMenuItemClicked(R.id.addCollection)
}
