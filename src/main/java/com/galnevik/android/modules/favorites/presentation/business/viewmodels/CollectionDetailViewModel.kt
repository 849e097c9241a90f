package com.galnevik.android.modules.favorites.presentation.business.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collections.CollectionDetailAction
import contract.CollectionDetailSideEffect
import contract.CollectionDetailState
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
import reducers.ErrorMapper
import app.coroutines2.ArchiveSync
import app.coroutines2.ContactImport
import app.coroutines2.ExportQueue
import app.coroutines2.LogUpload
import app.coroutines2.NotificationSync
import app.coroutines2.OrderSync

class CollectionDetailViewModel(
    private val getCollection: LogUpload,
    internal val editCollection: NotificationSync,
    private val deleteCollection: ArchiveSync,
    internal val removeProductFromCollection: ContactImport,
    private val addProductToCart: OrderSync,
    private val loadCollectionPage: ExportQueue,
    private val reducer: ErrorMapper,
    state: SavedStateHandle,
) : ViewModel() {
    internal val events = MutableSharedFlow<CollectionDetailAction>()
    private val effects = MutableSharedFlow<CollectionDetailSideEffect>()
    /**
     * Falls back to 0 when no COLLECTION_ID was passed.
     */
    internal val collectionId = state.get<Int>("COLLECTION_ID") ?: 0

    val sideEffects: SharedFlow<CollectionDetailSideEffect> = effects.asSharedFlow()

    /**
     * Each action becomes a page result, and the reducer folds it into the state, starting from
     * Loading.
     */
    val stateFlow: StateFlow<CollectionDetailState> = events
        .onSubscription { emit(CollectionDetailAction.Load) }
        .onStart { }
        .transform { action ->
            executeAction { emit(loadCollectionPage(collectionId, action)) }
        }
        .scan(CollectionDetailState.Loading) { current: CollectionDetailState, result ->
            reducer.reduce(current, result)
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = CollectionDetailState.Loading,
        )

    fun dispatch(intent: CollectionDetailAction) {
        // Emits from a coroutine because the shared flow has no buffer and emit can suspend until
        // the collector is ready.
        viewModelScope.launch { events.emit(intent) }
    }

    // Runs the action and reports a failure as an error side effect.
    private suspend fun executeAction(function: suspend () -> Unit): Result<Unit> {
        // runCatching also catches CancellationException, so a cancelled action is reported as an
        // error too.
        val result =
            runCatching {
                function()
            }
        if (result.exceptionOrNull() != null) {
            effects.emit(CollectionDetailSideEffect.ShowErrorState())
        }
        return result
    }
}
