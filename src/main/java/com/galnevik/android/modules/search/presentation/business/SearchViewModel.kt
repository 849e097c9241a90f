/*
 * Handles the search screen. UI intents come in through intentChannel, and one-off results leave
 * through effects. The state is built by running SearchCollectLambda over the intent stream,
 * beginning with a ScopeVisibility.Visible action. Each value it emits is folded by reducer.reduce
 * into a SearchUiState, starting from SearchUiState.DEFAULT_STATE_KEY. runSearch reads the current
 * state, calls performSearch, and emits a SearchResultEffect unless the result is NoAction.
 */
package com.galnevik.android.modules.search.presentation.business

import app.catalog2.ContentAction
import pagemodel.NoAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.scope.ScopeVisibility
import app.scope.SearchUiState
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import scope.AnalyticsScope
import app.search.coroutines.SearchCollectLambda
import searchcontract.SearchAction
import searchstate.SearchResultEffect
import tracking.SearchTracker
import usecases.AddSearchRecentUseCase
import usecases.ClearSearchHistoryUseCase
import usecases.GetRecentSearchesUseCase
import usecases.GetSuggestionSearchUseCase
import usecases.PerformSearchUseCase
import usecases.RemoveRecentSearchUseCase

class SearchViewModel(
    val getRecentSearches: GetRecentSearchesUseCase,
    val clearSearchHistory: ClearSearchHistoryUseCase,
    val getSuggestionSearch: GetSuggestionSearchUseCase,
    val removeRecentSearch: RemoveRecentSearchUseCase,
    val performSearch: PerformSearchUseCase,
    val addRecentSearch: AddSearchRecentUseCase,
    val reducer: AnalyticsScope,
    val savedStateHandle: SavedStateHandle,
    val searchTracker: SearchTracker
) : ViewModel() {

    /**
     * Has no replay, so an intent emitted while nothing is collecting is lost. The Eagerly-started
     * state below keeps a collector attached.
     */
    val intentChannel: MutableSharedFlow<SearchAction> = MutableSharedFlow()
    /**
     * Also has no replay: an effect emitted while the screen is not collecting effects is dropped.
     */
    val effectChannel: MutableSharedFlow<Any> = MutableSharedFlow()
    /**
     * Read once from the saved state when the ViewModel is constructed, and passed to every
     * search.
     */
    val pageAction: PageContent? = savedStateHandle["PLP_ACTION_KEY"]

    val effects: SharedFlow<Any> = effectChannel.asSharedFlow()

    /**
     * Starts with DEFAULT_STATE_KEY until the combined flow emits, and keeps running for the
     * lifetime of this ViewModel's scope. The screen's opening (ScopeVisibility.Visible) is the
     * first action handled.
     */
    val state: StateFlow<SearchUiState> =
        flow<Any> {
            // The lambda is given this flow's collector, so whatever it emits becomes the input to
            // scan.
            SearchCollectLambda(
                intentChannel.onStart { emit(ScopeVisibility.Visible) },
                this@SearchViewModel
            )(this)
        }.scan(
            SearchUiState.DEFAULT_STATE_KEY,
            reducer::reduce
        ).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        SearchUiState.DEFAULT_STATE_KEY
    )

    suspend fun runSearch(query: String) {
        // Uses the isFullEnabled value as of this call. Later state changes do not affect a search
        // already running.
        val action: ContentAction = performSearch(
            query,
            state.value.isFullEnabled,
            pageAction
        )
        // A search that yields NoAction emits no effect, so the screen receives no
        // navigation.
        if (action != NoAction) {
            effectChannel.emit(SearchResultEffect(action))
        }
    }

    fun emitIntent(intent: SearchAction) {
        // Launched in viewModelScope so callers that are not suspending can send intents. The
        // launch ends if the ViewModel is cleared.
        viewModelScope.launch { intentChannel.emit(intent) }
    }
}
