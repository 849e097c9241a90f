package com.galnevik.android.modules.dailycheckin.presentation.business

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkin.DailyCheckInLoadingState
import com.galnevik.android.modules.dailycheckin.flow.DailyCheckinResultAction
import dailycheckin.flow.RequestCheckInAction
import com.galnevik.android.modules.dailycheckin.flow.collectDailyCheckInEvents
import dagger.hilt.android.lifecycle.HiltViewModel
import flowutil.defaultSharingStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import usecases.GetDailyCheckInInfoUseCase
import usecases.GetPersonalizedRecommendationsUseCase
import usecases.MakeDailyCheckInUseCase

@HiltViewModel
class DailyCheckInViewModel @Inject constructor(
    private val makeCheckIn: MakeDailyCheckInUseCase,
    private val getCheckInInfo: GetDailyCheckInInfoUseCase,
    private val getRelatedProducts: GetPersonalizedRecommendationsUseCase
) : ViewModel() {

    /**
     * Public and without replay: a request emitted before uiState is collected is dropped, because
     * nothing is subscribed yet.
     */
    val requestChannel = MutableSharedFlow<RequestCheckInAction>()
    private val resultChannel = MutableSharedFlow<DailyCheckinResultAction>()

    /**
     * Read-only view so only this view model can emit one-off results.
     */
    val resultFlow = resultChannel.asSharedFlow()

    // Each incoming request is turned into UI states, starting from the loading state
    val uiState = flow {
        // Each request's events are fully emitted before the next request is collected, so
        // requests run one at a time in arrival order.
        requestChannel
            .onStart { emit(RequestCheckInAction.Initial) }
            .collect { request ->
                emitAll(
                    collectDailyCheckInEvents(
                        request,
                        makeCheckIn,
                        getCheckInInfo,
                        getRelatedProducts,
                        resultChannel
                    )
                )
            }
    }.stateIn(viewModelScope, defaultSharingStarted, DailyCheckInLoadingState)
}
