/*
 * Emits a single Retry action into the given collector, then returns.
 */
package app.notification.settings

import kotlinx.coroutines.flow.FlowCollector
import notifications.Retry

class NotificationStateCollector {
    suspend fun invoke(upstream: FlowCollector<Any>) {
        upstream.emit(Retry.INSTANCE)
    }
}
