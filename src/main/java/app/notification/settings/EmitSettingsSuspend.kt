/*
 * Emits the RefreshNotifications instance into the receiver collector.
 */
package app.notification.settings

import kotlinx.coroutines.flow.FlowCollector
import notifications.RefreshNotifications

suspend fun FlowCollector<Any>.emitSettings() =
    emit(RefreshNotifications.INSTANCE)
