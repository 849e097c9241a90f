/*
 * Turns home intents into a stream of home states. dispatch pushes each intent into a shared flow,
 * and the state flow feeds that flow through HomeFlowCollector, which writes states into the flow
 * collector it is given. The state flow starts on its first collection and then stays active in
 * viewModelScope, with one upstream shared by all collectors.
 */
package com.galnevik.android.modules.home.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dailycheckin2.CheckInItemsBuilder
import app.dailycheckin2.CheckInRepositoryHolder
import app.dailycheckin2.DailyCheckInSyncUseCase
import home.presentation.HomeEvent
import home.presentation.HomeFlowCollector
import home.presentation.HomeIntent
import home.presentation.HomeStateDefaults
import home.presentation.HomeLoadStart
import home.presentation.HomeState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeViewModel(
        val getHome: CheckInRepositoryHolder,
        val getHomePopups: CheckInItemsBuilder,
        val checkRateAppReminder: DailyCheckInSyncUseCase
) : ViewModel() {
    /**
     * With no replay or buffer, an intent emitted while nothing subscribes is dropped. Once state
     * has been collected, its upstream stays subscribed for the life of viewModelScope.
     */
    val intentFlow = MutableSharedFlow<HomeIntent>()
    val eventFlow = MutableSharedFlow<HomeEvent>()

    /**
     * Read-only view of eventFlow, which also has no replay, so events emitted while nothing
     * collects are lost.
     */
    val events: SharedFlow<HomeEvent> = eventFlow.asSharedFlow()

    /**
     * Load is emitted on subscription, so the first collector starts the home fetch; each intent
     * goes through HomeStateCollector, whose states become the output.
     */
    val state: StateFlow<HomeState> = flow {
        HomeFlowCollector(intentFlow.onSubscription { emit(HomeLoadStart) }, this@HomeViewModel).collectInto(this)
    }.stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            HomeStateDefaults.initial
    )

    /**
     * Launched so callers need not suspend; emit waits until the state pipeline's subscriber has
     * taken the intent.
     */
    fun dispatch(intent: HomeIntent) {
        viewModelScope.launch { intentFlow.emit(intent) }
    }
}
