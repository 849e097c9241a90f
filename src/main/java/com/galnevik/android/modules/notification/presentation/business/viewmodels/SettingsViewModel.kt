/*
 * Drives the notification settings screen. User actions pass through four chained flatMapLatest
 * stages (read settings, promotional switch, email subscription, frequency) and reducer folds the
 * results into a StateFlow. Each stage either calls its use case and emits a replacement partial
 * state or passes the incoming one on, and a newer action cancels stage work still running. A
 * second channel started in init hands settingsActions to collectSettings on frequencyActions. The
 * email stage's pass-through branch waits on that channel, so states on that branch advance only
 * once frequencyActions holds a value.
 */
package com.galnevik.android.modules.notification.presentation.business.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import module.ApiModule
import app.notification.settings.collectSettings
import notifications.NotificationAction
import notifications.RefreshNotifications
import notifications.SettingsTab
import app.notification.usecase.EmailSubscriptionUseCase
import app.notification.usecase.GetNotificationSettingsUseCase
import app.notification.usecase.GetNotificationsEnabledUseCase
import app.notification.usecase.NotificationFrequencyUseCase
import viewstate.SettingsViewState

/**
 * reducer is used both to fold states and to build partial states from API results in every stage.
 */
class SettingsViewModel(
    val getNotificationStatus: GetNotificationSettingsUseCase,
    val updatePromotionalNotificationStatus: GetNotificationsEnabledUseCase,
    val updateEmailNotificationStatus: EmailSubscriptionUseCase,
    val updateNotificationFrequency: NotificationFrequencyUseCase,
    private val reducer: ApiModule
) : ViewModel() {

    /**
     * Has no replay, so intents emitted while state is not collected are lost.
     */
    val actions = MutableSharedFlow<SettingsViewActions>()
    /**
     * A value here releases the pass-through partial states of the email stage; the latest is
     * kept, so a state that comes after it passes too.
     */
    val frequencyActions = MutableSharedFlow<Any>(replay = 1)
    /**
     * Read-only view handed to the email stage, which only waits for its values and ignores their
     * content.
     */
    val frequencies = frequencyActions
        .asSharedFlow()

    /**
     * The screen's settings events (a confirmed switch, a reload): SettingsEventCollector runs them
     * and sends its results to frequencyActions.
     */
    val settingsActions = MutableSharedFlow<NotificationAction>()

    /**
     * Declared below frequencyActions and settingsActions so both are initialised when this block
     * runs.
     */
    init {
        viewModelScope.launch {
            // Runs for the whole life of viewModelScope, independent of state collection. The
            // onSubscription wrapper sends RefreshNotifications as soon as settingsActions is
            // subscribed.
            frequencyActions.collectSettings(settingsActions.onSubscription { emit(RefreshNotifications.INSTANCE) }, this@SettingsViewModel)
        }
    }

    /**
     * Collection starts the chain and sends a default action, which loads settings for the default
     * currentTab. WhileSubscribed stops it when the UI stops collecting.
     */
    val state: StateFlow<SettingsViewState> =
        actions
            // Triggers the first load once the state starts being collected
            .onSubscription { emit(SettingsViewActions()) }
            .getNotificationStatus()
            .updatePromotionalNotificationStatusResult()
            .updateEmailStatusResult(frequencies)
            .updateNotificationFrequencyResult()
            .scan(SettingsViewState.INITIAL) { previousState, partialState ->
                reducer.reduce(previousState, partialState)
            }
            .stateIn(
                scope = viewModelScope,
                initialValue = SettingsViewState.INITIAL,
                started = SharingStarted.WhileSubscribed()
            )

    /**
     * Launched so callers need not suspend.
     */
    fun emitIntent(intent: SettingsViewActions) {
        viewModelScope.launch { actions.emit(intent) }
    }

    /**
     * The action flags choose the mapping. A promotional change (showDialog, or its confirmation)
     * wins over updateNotificationFrequency, and both win over the tab mapping.
     */
    private fun Flow<SettingsViewActions>.getNotificationStatus(): Flow<SettingsViewPartialState> =
        flatMapLatest { action ->
            action.run { getNotificationStatus.getNotificationStatus() }
                .onStart { emit(SettingsAPIResult.Loading) }
                .catch { emit(SettingsAPIResult.Failure(it)) }
                .map { result ->
                    if (action.showDialog || action.notificationEnabled != null) {
                        // A null notificationEnabled is treated as false; the dialog's confirmation
                        // comes without the dialog.
                        reducer.mapPromotionalPartialState(result, action.notificationEnabled ?: false, action.showDialog)
                    } else if (action.updateNotificationFrequency) {
                        // Taken when only updateNotificationFrequency is set; the chosen frequency
                        // rides along for the frequency stage.
                        reducer.mapFrequencyPartialState(result, action.frequency)
                    } else {
                        // The plain path: a reload mapped for the requested tab.
                        reducer.mapPartialState(result, action.currentTab)
                    }
                }
        }

    /**
     * The update runs only for a settled choice: no dialog showing and not a frequency update. So
     * opening the dialog shows it, and the later confirmation performs the call.
     */
    private fun Flow<SettingsViewPartialState>.updatePromotionalNotificationStatusResult():
            Flow<SettingsViewPartialState> =
        flatMapLatest { partialState ->
            if (partialState.enabledPromotional != null && !partialState.showDialog
                && !partialState.updateFrequency
            ) {
                // The use case's emitted value is not read; any emission counts as success.
                updatePromotionalNotificationStatus
                    .updateNotificationEnabledStatus(hasPromotionalNotifications = partialState.enabledPromotional)
                    .map {
                        // The new model keeps the previous frequency when the report holds a
                        // SettingsScreenModel, otherwise "1". For example, a report with
                        // currentFrequency "3" keeps "3", and a null successData gives "1".
                        val success = SettingsAPIResult.Success(
                            SettingsScreenModel(
                                promotionalNotificationEnabled = partialState.enabledPromotional,
                                currentFrequency = (partialState.notificationReport.successData
                                    as? SettingsScreenModel)?.currentFrequency ?: "1"
                            )
                        )
                        // Success always lands on the GENERAL tab, whichever tab the action came
                        // from.
                        reducer.mapPartialState(success, SettingsTab.GENERAL)
                    }
                    .catch {
                        // catch is placed after map, so errors from the use case or the mapping
                        // become a Failure state instead of ending the flow.
                        val failure = SettingsAPIResult.Failure(it)
                        val result = reducer.mapPartialState(failure, SettingsTab.GENERAL)
                        emit(result)
                    }
            } else {
                // Other states pass on unchanged.
                flowOf(partialState)
            }
        }

    /**
     * Runs the email subscription change when promotionalEmail is set and no dialog shows; every
     * other state waits on frequencies before passing.
     */
    private fun Flow<SettingsViewPartialState>.updateEmailStatusResult(
        frequencies: Flow<Any>
    ): Flow<SettingsViewPartialState> =
        flatMapLatest { partialState ->
            if (partialState.promotionalEmail != null && !partialState.showDialog) {
                // Wrapping the call in flow lets the catch below turn its exception into a
                // Failure. Its return value is ignored, so completing without throwing counts as
                // success.
                flow { emit(updateEmailNotificationStatus.updateEmailSubscription(partialState.promotionalEmail)) }
                    .map {
                        val success = SettingsAPIResult.Success(
                            SettingsScreenModel(
                                emailPromotionalSubscribed = partialState.promotionalEmail,
                                currentFrequency = (partialState.notificationReport.successData
                                    as? SettingsScreenModel)?.currentFrequency ?: "1"
                            )
                        )
                        // As in the promotional stage, the result is mapped for GENERAL with the
                        // previous frequency or "1".
                        reducer.mapPartialState(success, SettingsTab.GENERAL)
                    }
                    .catch {
                        // A failure also maps to GENERAL, so the screen stays on that tab.
                        val failure = SettingsAPIResult.Failure(it)
                        val result = reducer.mapPartialState(failure, SettingsTab.GENERAL)
                        emit(result)
                    }
            } else {
                // flowOf yields one item, so zip emits at most once and then completes. With
                // replay 1 it passes immediately if frequencyActions ever held a value; otherwise
                // it waits until one arrives or a newer state cancels it.
                flowOf(partialState).zip(frequencies) { item, _ ->
                    item
                }
            }
        }

    /**
     * Applies a pending frequency change and marks it done so the reducer does not see
     * updateFrequency still set.
     */
    private fun Flow<SettingsViewPartialState>.updateNotificationFrequencyResult():
            Flow<SettingsViewPartialState> =
        flatMapLatest { partialState ->
            if (!partialState.updateFrequency) {
                flowOf(partialState)
            } else {
                // A null tempFrequency is sent as an empty string.
                updateNotificationFrequency
                    .updateNotificationFrequency(partialState.tempFrequency.orEmpty())
                    .map {
                        // The success model holds only the new frequency, for example
                        // tempFrequency "7" gives currentFrequency "7".
                        val resultUpdated = SettingsAPIResult.Success(
                            SettingsScreenModel(
                                currentFrequency = partialState.tempFrequency.orEmpty()
                            )
                        )
                        // The rest of the incoming partial state is kept, unlike the other stages,
                        // which build a new one through reducer.
                        partialState.copy(
                            updateFrequency = false,
                            notificationReport = resultUpdated,
                            tabIndex = SettingsTab.GENERAL
                        )
                    }
                    .catch {
                        // Errors from the call or the mapping become a Failure on GENERAL.
                        val failure = SettingsAPIResult.Failure(it)
                        val result = reducer.mapPartialState(failure, SettingsTab.GENERAL)
                        emit(result)
                    }
            }
        }
}
