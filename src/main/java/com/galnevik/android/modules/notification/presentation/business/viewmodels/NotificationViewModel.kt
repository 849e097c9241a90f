/*
 * Turns list and mark-read intents into one StateFlow for the notification screen. Intents sent
 * through emitIntent enter actions. getNotifications either loads a page or forwards a mark-read
 * id, and markAsRead performs the mark when an id is present. scan then folds every partial state
 * into the previous view state with reducer. The chain runs only while the UI collects state, and
 * each new subscription emits a default action, so the first page loads without an explicit
 * intent.
 */
package com.galnevik.android.modules.notification.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.notification.usecase.GetNotificationFrequencyUseCase
import app.notification.usecase.GetUpdateFrequencyUseCase
import viewstate.NotificationViewState

class NotificationViewModel(
    val getNotifications: GetNotificationFrequencyUseCase,
    val markNotificationAsRead: GetUpdateFrequencyUseCase,
    private val reducer: NotificationReducer
) : ViewModel() {

    /**
     * Has no replay, so an intent emitted while nothing collects state is dropped.
     */
    val actions = MutableSharedFlow<NotificationViewActions>()

    /**
     * When the last collector leaves, WhileSubscribed stops the upstream. A later collector
     * restarts it, so scan begins again from INITIAL and the default action triggers a fresh load.
     */
    val state: StateFlow<NotificationViewState> =
        actions
            // Triggers the first load once the state starts being collected
            .onSubscription { emit(NotificationViewActions()) }
            .getNotifications()
            .markAsRead()
            .scan(NotificationViewState.INITIAL) { previousState, partialState ->
                reducer.reduce(previousState, partialState)
            }
            .stateIn(
                scope = viewModelScope,
                initialValue = NotificationViewState.INITIAL,
                started = SharingStarted.WhileSubscribed()
            )

    /**
     * The emit is launched in viewModelScope so UI callers need not suspend while collectors
     * receive the intent.
     */
    fun emitIntent(intent: NotificationViewActions) {
        viewModelScope.launch { actions.emit(intent) }
    }

    /**
     * flatMapLatest cancels a load still in flight when a newer action arrives. A markRead of 0 or
     * below always takes the list branch.
     */
    private fun Flow<NotificationViewActions>.getNotifications(): Flow<NotificationViewPartialState> =
        flatMapLatest { action ->
            if (action.markRead > 0) {
                // A mark-read action loads no list: it hands its id on to markAsRead, which marks it.
                flowOf(NotificationViewPartialState(markAsReadId = action.markRead, sortOption = action.sortOption))
            } else {
                action.run {
                    // Loading is emitted before the fetch. Because catch sits before map, a thrown
                    // error also becomes a Failure that is mapped with the action's sortOption.
                    getNotifications
                        .getNotifications(
                            page,
                            isOrderByDateEnabled,
                            isOrderByStatusEnabled
                        )
                        .onStart { emit(NotificationResult.Loading) }
                        .catch { emit(NotificationResult.Failure(it)) }
                        .map { result -> reducer.mapPartialState(result, action.sortOption) }
                }
            }
        }

    /**
     * Only partial states with a positive markAsReadId trigger the use case. A newer partial state
     * cancels a mark that has not finished.
     */
    private fun Flow<NotificationViewPartialState>.markAsRead(): Flow<NotificationViewPartialState> =
        flatMapLatest { partialState ->
            if (partialState.markAsReadId > 0) {
                // catch sits before map, so a failed mark is also wrapped into the copied partial
                // state as its markAsRead result.
                markNotificationAsRead
                    .markNotificationAsRead(partialState.markAsReadId)
                    .catch { emit(UnreadNotificationResult.Failure(it)) }
                    .map {
                        // Clears getNotifications so this state carries only the mark result.
                        partialState.copy(
                            getNotifications = null,
                            markAsRead = it
                        )
                    }
            } else {
                // States without a mark id pass on unchanged.
                flow { emit(partialState) }
            }
        }
}
