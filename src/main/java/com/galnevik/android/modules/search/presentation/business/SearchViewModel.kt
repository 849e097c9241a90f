package com.galnevik.android.modules.search.presentation.business

import app.catalog2.ContentAction
import pagemodel.NoAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.b_2
import com.galnevik.android.modules.plp.domain.entities.Action.PageContent
import app.coroutines.CoroutineUtils
import flows.CombinedSearchFlow
import flows.EventChannel
import flows.EventFlow
import flows.IntentFlow
import flows.ProductReviewCollectContinuation
import flows.StateStream
import handlers.SearchStateLambda
import mapping.OtpMapper
import scope.AnalyticsScope
import scopes.ViewModelScopes
import app.search.coroutines.SearchCollectLambda
import searchflow.SearchInitialLambda
import app.catalog2.DefaultFilters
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
    val tracking: SearchTracker
) : ViewModel() {

    /**
     * Intents sent here feed the state pipeline built below.
     */
    val intentChannel: EventChannel<Any> = b_2.J(0, 0, null, 7)
    val effectChannel: EventChannel<SearchResultEffect> = b_2.J(0, 0, null, 7)
    /**
     * Read once at construction; null when the saved state has no value under this key.
     */
    val pageAction: PageContent? = savedStateHandle["PLP_ACTION_KEY"]

    /**
     * Read-only view of effectChannel; screens collect effects from here and do not send to the
     * channel.
     */
    val effects: EventFlow<SearchResultEffect> = EventFlow(effectChannel)

    /**
     * Starts with DEFAULT_STATE_KEY until the combined flow emits, and keeps running for the
     * lifetime of this ViewModel's scope.
     */
    val state: StateStream<DefaultFilters> = CoroutineUtils.stateIn(
        CombinedSearchFlow(
            DefaultFilters.DEFAULT_STATE_KEY,
            SearchStateLambda(null, this, 19),
            ProductReviewCollectContinuation(
                SearchCollectLambda(
                    IntentFlow(intentChannel, SearchInitialLambda(null)),
                    null,
                    this
                )
            )
        ),
        ViewModelScopes.of(this),
        OtpMapper.DEFAULT,
        DefaultFilters.DEFAULT_STATE_KEY
    )

    /**
     * Uses the current state snapshot, so a state change during the search does not alter the flag
     * already passed.
     */
    suspend fun runSearch(query: String) {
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
}
