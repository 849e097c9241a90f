/*
 * Drives the collection detail screen. Screen actions go through dispatch into events, and
 * stateFlow, collected eagerly in viewModelScope, starts by sending NoPageLoad so the collection
 * loads once when the view model is built. CollectionDetailActionHandler runs each action, and the
 * reducer folds its results into a ListState starting from ListSort.FIRST. executeAction turns a
 * failed action into a ShowErrorState on sideEffects, while uiState and collection are derived
 * views for the screen.
 */
package com.galnevik.android.modules.favorites.presentation.business.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collections.CollectionDetailAction
import app.collections.ListSort
import app.collections.ListState
import app.collections.NoPageLoad
import app.collections.ScreenEffect
import app.collections.ShowErrorState
import app.favorites.continuations.CollectionDetailActionHandler
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import app.collection.FavoritesCollection
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import reducers.ErrorMapper
import kotlinx.coroutines.flow.SharingStarted.Companion.Eagerly
import app.coroutines2.ArchiveSync
import app.coroutines2.ContactImport
import app.coroutines2.ExportQueue
import app.coroutines2.LogUpload
import app.coroutines2.NotificationSync
import app.coroutines2.OrderSync

class CollectionDetailViewModel(
    internal val getCollection: LogUpload,
    internal val editCollection: NotificationSync,
    internal val deleteCollection: ArchiveSync,
    internal val removeProductFromCollection: ContactImport,
    internal val addProductToCart: OrderSync,
    internal val loadCollectionPage: ExportQueue,
    private val reducer: ErrorMapper,
    state: SavedStateHandle,
) : ViewModel() {
    /**
     * There is no replay or buffer: an action emitted while stateFlow has no collector is dropped,
     * and otherwise emit suspends until the collector takes it.
     */
    internal val events = MutableSharedFlow<CollectionDetailAction>()
    /**
     * Also unbuffered, so an error effect emitted while the screen is not collecting sideEffects
     * is lost.
     */
    internal val effects = MutableSharedFlow<ScreenEffect>()
    /**
     * Falls back to 0 when the saved state has no COLLECTION_ID, and collection then looks for id
     * 0.
     */
    internal val collectionId = state.get<Int>("COLLECTION_ID") ?: 0

    val sideEffects: SharedFlow<ScreenEffect> = effects.asSharedFlow()

    /**
     * scan emits ListSort.FIRST before any result, then one reduced state per handler result.
     * Eagerly keeps this running for the view model's whole lifetime, even with no screen
     * collecting.
     */
    val stateFlow: StateFlow<ListState> = events
        .onSubscription { emit(NoPageLoad.INSTANCE) }
        .onStart { }
        .transform<CollectionDetailAction, Any?> { action ->
            CollectionDetailActionHandler(this, this@CollectionDetailViewModel).emit(action)
        }
        .scan(ListSort.FIRST as ListState) { current: ListState, result ->
            reducer.reduce(current, result)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ListSort.FIRST,
        )

    /**
     * Launches the emit so that callers never suspend.
     */
    fun dispatch(intent: CollectionDetailAction) {
        viewModelScope.launch { events.emit(intent) }
    }

    // Runs the action and reports a failure as an error side effect.
    internal suspend fun executeAction(function: suspend () -> Unit): Result<Unit> {
        // runCatching also catches CancellationException, so it is rethrown and a cancelled action
        // stops instead of being reported as an error.
        val result =
            runCatching {
                function()
            }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        if (result.exceptionOrNull() != null) {
            effects.emit(ShowErrorState())
        }
        // The Result is also returned, so the caller can branch on success after any error effect
        // is sent.
        return result
    }

    /** The screen's view of [stateFlow]; ListSort.FIRST is the loading state. */
    val uiState: StateFlow<CollectionDetailUiState> = stateFlow
        .map { CollectionDetailUiState(isLoading = it === ListSort.FIRST) }
        .stateIn(viewModelScope, Eagerly, CollectionDetailUiState(isLoading = true))

    /**
     * Resends the same action that opens the subscription, so a reload takes the initial-load
     * path.
     */
    fun loadCollection() = dispatch(NoPageLoad.INSTANCE)

    /** The shown collection as the repository holds it: its name, count and loaded products. */
    val collection: Flow<FavoritesCollection> = flow { emitAll(getCollection.repository.syncCollections()) }
        .mapNotNull { collections -> collections.find { it.id == collectionId } }
}

/** What the collection detail screen shows. */
data class CollectionDetailUiState(val isLoading: Boolean)
