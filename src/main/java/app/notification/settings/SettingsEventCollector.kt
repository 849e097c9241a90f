package app.notification.settings

import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import flowutils.emitAction
import flowutils.emitValue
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

/**
 * Routes each NotificationAction to the view model's use cases and forwards results to the outer
 * collector; action types not matched below are ignored.
 */
class SettingsEventCollector(
    private val flow: FlowCollector<Any>,
    private val viewModel: SettingsViewModel,
) : FlowCollector<NotificationAction> {
    override suspend fun emit(action: NotificationAction) {
        when (action) {
            RefreshNotifications.INSTANCE -> {
                // runCatching also catches CancellationException, so a cancelled load still takes
                // the failure branch.
                runCatching {
                    // GENERAL is emitted before loading; if any step fails, NOTIFICATIONS is
                    // emitted instead, so the tab changes even on failure.
                    flow.emitValue(SettingsTab.GENERAL)
                    val result = viewModel.getNotificationStatus.getSettings()
                    val isDeviceNotificationDenied = result.deviceNotificationsEnabled.not()
                    // When device notifications are off, SubmitForm is emitted before the settings
                    // are shown.
                    if (isDeviceNotificationDenied) {
                        viewModel.frequencyActions.emit(SubmitForm.INSTANCE)
                    }
                    flow.emitValue(ShowingSettings(result))
                }.onFailure {
                    flow.emitValue(SettingsTab.NOTIFICATIONS)
                }
            }

            is ChangePromotionalNotificationStatus -> {
                runCatching {
                    // The action is echoed downstream before the update runs, so a failed update
                    // is followed by ClearForm on frequencyActions.
                    flow.emitAction(action)
                    viewModel.updatePromotionalNotificationStatus.setNotificationsEnabled(enabled = action.enabled)
                }.onFailure {
                    viewModel.frequencyActions.emit(ClearForm.INSTANCE)
                }
            }

            is ChangeEmailNotificationStatus -> {
                runCatching {
                    flow.emitAction(action)
                    viewModel.updateEmailNotificationStatus
                        .updateEmailSubscription(enabled = action.enabled)
                }.onFailure {
                    viewModel.frequencyActions.emit(ClearForm.INSTANCE)
                }
            }

            is UpdateNotificationFrequency -> {
                runCatching {
                    flow.emitAction(action)
                    viewModel.updateNotificationFrequency
                        .updateNotificationFrequency(frequency = action.frequency)
                }.onFailure {
                    viewModel.frequencyActions.emit(ClearForm.INSTANCE)
                }
            }

            else -> Unit
        }
    }
}
