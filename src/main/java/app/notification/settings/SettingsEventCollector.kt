/*
 * Handles each NotificationAction by calling a use case on the view model and reporting progress
 * to an outer collector through FlowUtils. A refresh emits a tab state, loads the settings, and
 * ends with either a ShowingSettings state or a fallback tab state. Each change action first emits
 * itself as a request and then calls its update. On a failure that is not a cancellation, it sends
 * ClearForm to the view model's frequencyActions. Actions of any other kind are ignored.
 */
package app.notification.settings

import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import flows.FlowUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import notifications.ChangeEmailNotificationStatus
import notifications.ChangePromotionalNotificationStatus
import notifications.ClearForm
import notifications.NotificationAction
import notifications.RefreshNotifications
import notifications.SettingsTab
import notifications.ShowingSettings
import notifications.SubmitForm
import notifications.UpdateNotificationFrequency

class SettingsEventCollector(
    private val flow: FlowCollector<Any>,
    private val viewModel: SettingsViewModel,
) : FlowCollector<NotificationAction> {
    /**
     * Suspends until the action's work has finished, so the upstream collect handles actions one
     * at a time.
     */
    override suspend fun emit(action: NotificationAction) {
        when (action) {
            RefreshNotifications.INSTANCE -> {
                // A cancelled load rethrows its CancellationException; only other failures take
                // the failure branch.
                runCatching {
                    // GENERAL is emitted before loading, so observers see it while getSettings is
                    // still pending.
                    FlowUtils.emitState(flow, SettingsTab.GENERAL)
                    val result = viewModel.getNotificationStatus.getSettings()
                    val isDeviceNotificationDenied = result.deviceNotificationsEnabled.not()
                    // When device notifications are off, SubmitForm goes to frequencyActions
                    // before the settings are shown. If that emit throws, the failure branch runs
                    // instead.
                    if (isDeviceNotificationDenied) {
                        viewModel.frequencyActions.emit(SubmitForm.INSTANCE)
                    }
                    FlowUtils.emitState(flow, ShowingSettings(result))
                }.onFailure {
                    if (it is CancellationException) throw it
                    // Any failure in loading or emitting leaves NOTIFICATIONS as the last state
                    // instead of ShowingSettings.
                    FlowUtils.emitState(flow, SettingsTab.NOTIFICATIONS)
                }
            }

            is ChangePromotionalNotificationStatus -> {
                runCatching {
                    // The request is emitted before the update call, so observers see it even when
                    // the update then fails.
                    FlowUtils.emitRequest(flow, action)
                    viewModel.updatePromotionalNotificationStatus.setNotificationsEnabled(enabled = action.enabled)
                }.onFailure {
                    if (it is CancellationException) throw it
                    // A failure only sends ClearForm to frequencyActions and emits no error state
                    // to the outer collector.
                    viewModel.frequencyActions.emit(ClearForm.INSTANCE)
                }
            }

            is ChangeEmailNotificationStatus -> {
                runCatching {
                    FlowUtils.emitRequest(flow, action)
                    viewModel.updateEmailNotificationStatus
                        .updateEmailSubscription(action.enabled)
                }.onFailure {
                    if (it is CancellationException) throw it
                    viewModel.frequencyActions.emit(ClearForm.INSTANCE)
                }
            }

            is UpdateNotificationFrequency -> {
                // Follows the same request, update, then ClearForm-on-failure order as the two
                // status changes above.
                runCatching {
                    FlowUtils.emitRequest(flow, action)
                    viewModel.updateNotificationFrequency
                        .updateNotificationFrequency(frequency = action.frequency)
                }.onFailure {
                    if (it is CancellationException) throw it
                    viewModel.frequencyActions.emit(ClearForm.INSTANCE)
                }
            }

            else -> Unit
        }
    }
}
