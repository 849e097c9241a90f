/*
 * Holds one NotificationAction and, when invoked, emits it into the view model's settingsActions,
 * suspending until that emit returns.
 */
package app.notification.settings

import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import notifications.NotificationAction

class SettingsCollectJob(
    private val viewModel: SettingsViewModel,
    private val action: NotificationAction,
) {
    suspend fun invoke() {
        viewModel.settingsActions.emit(action)
    }
}
