/*
 * Holds the state of the daily check-in screen. Profile ids emitted into requestChannel feed
 * CollectDailyCheckInEventsAction, which turns them into DailyCheckInState values exposed through
 * uiState. resultChannel carries one-off events, exposed read-only as resultFlow. The three
 * injected dependencies are public properties, so the actions that receive this view model can
 * reach them.
 */
package com.galnevik.android.modules.dailycheckin.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dailycheckin.flow.DailyCheckInState
import dailycheckin.flow.DailyCheckInEvent
import dailycheckin.flow.ProfileId
import dailycheckin.flow.RequestCheckInAction
import dailycheckin.flow.CollectDailyCheckInEventsAction
import dagger.hilt.android.lifecycle.HiltViewModel
import flowutil.defaultSharingStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import dailycheckin.DailyCheckinRepositoryHolder
import dailycheckin.DailyCheckinUseCase
import dailycheckin.DailyCheckinRepositoryProvider

@HiltViewModel
class DailyCheckInViewModel @Inject constructor(
    val makeCheckIn: DailyCheckinRepositoryProvider,
    val getCheckInInfo: DailyCheckinRepositoryHolder,
    val getRelatedProducts: DailyCheckinUseCase
) : ViewModel() {

    /**
     * Created with no replay and no buffer, so a ProfileId emitted while uiState has no collector
     * is dropped. A request only takes effect while the screen is collecting.
     */
    val requestChannel = MutableSharedFlow<ProfileId>()
    val resultChannel = MutableSharedFlow<DailyCheckInEvent>()

    val resultFlow = resultChannel.asSharedFlow()

    // Each incoming request is turned into UI states, starting from the loading state
    val uiState = flow {
        // The onStart block runs RequestCheckInAction against the collector before requestChannel
        // is collected, so each new collection issues a check-in request without waiting for an
        // emission.
        CollectDailyCheckInEventsAction(
            requestChannel.onStart { RequestCheckInAction()(this) },
            this@DailyCheckInViewModel
        )(this)
    }.stateIn(viewModelScope, defaultSharingStarted, DailyCheckInState.Loading)
}
