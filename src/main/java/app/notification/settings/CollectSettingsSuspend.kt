/*
 * Passes every NotificationAction from the given flow to a SettingsEventCollector, which writes
 * its resulting states into this receiver collector.
 */
package app.notification.settings

import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import notifications.NotificationAction

suspend fun FlowCollector<Any>.collectSettings(
    settingsFlow: Flow<NotificationAction>,
    viewModel: SettingsViewModel,
) = settingsFlow
    .collect(SettingsEventCollector(this, viewModel))
