package com.galnevik.android.modules.filter.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.filters2.FilterFlowCollect
import app.filters2.FilterListBuilder
import app.filters2.FilterListBuilderHolder
import app.filters2.FilterState
import app.filters2.FilterState2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import repositories.RepositoryHolder

/**
 * Turns filter events into a single state: each event is fetched, built into a result, then folded
 * into the previous state by the reducer.
 */
class FilterViewModel(
    val getFilters: RepositoryHolder,
    val listBuilder: FilterListBuilder,
    val reducer: FilterListBuilderHolder,
) : ViewModel() {
    val eventFlow = MutableSharedFlow<FilterState>()

    val state: StateFlow<FilterState2> =
        flow<Any> {
            // A Load event is emitted on subscription, so the first collector triggers the initial
            // fetch without dispatching anything; FilterSortingCollector turns it into the loaded
            // state and passes every other event on to the reducer.
            FilterFlowCollect(
                eventFlow.onSubscription { emit(FilterState.Load) },
                this@FilterViewModel
            ).collectFrom(this)
        }.scan(FilterState2.initial) { state, result -> reducer.reduce(state, result) }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                FilterState2.initial,
            )

    fun emitIntent(intent: FilterState) {
        viewModelScope.launch { eventFlow.emit(intent) }
    }
}
