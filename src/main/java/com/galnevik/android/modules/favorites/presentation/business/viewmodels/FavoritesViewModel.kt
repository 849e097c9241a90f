package com.galnevik.android.modules.favorites.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import contract.FavoriteSideEffect
import contract.FavoritesFilter
import contract.FavoritesIntent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import mappers.AddressMapper
import app.coroutines2.BackupRunner
import app.coroutines2.CacheSweep
import favorites.FavoritesCollectionRepository
import app.coroutines2.OrderSync
import app.coroutines2.PasswordReset
import app.coroutines2.TokenRefresh

class FavoritesViewModel(
    private val getAllCollection: FavoritesCollectionRepository,
    private val getFavorites: BackupRunner,
    private val removeFavorite: PasswordReset,
    private val createCollection: TokenRefresh,
    private val addProductToCart: OrderSync,
    private val loadFavoritesPage: CacheSweep,
    private val reducer: AddressMapper,

) : ViewModel() {
    internal val events = MutableSharedFlow<FavoritesIntent>()
    private val effects = MutableSharedFlow<FavoriteSideEffect>()

    val sideEffects: SharedFlow<FavoriteSideEffect> = effects.asSharedFlow()

    /**
     * Load is sent on subscription, then each intent is reduced from FavoritesFilter.DEFAULT.
     */
    val viewState: SharedFlow<FavoritesFilter> = events
        .onSubscription { emit(FavoritesIntent.Load) }
        .transform { intent -> emit(loadFavoritesPage(intent)) }
        .scan(FavoritesFilter.DEFAULT) { current: FavoritesFilter, result ->
            reducer.reduce(current, result)
        }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            replay = 1,
        )

    fun dispatch(intent: FavoritesIntent) {
        // Dispatching launches a coroutine, so the emit suspends until the eager collector takes
        // the intent.
        viewModelScope.launch { events.emit(intent) }
    }
}
