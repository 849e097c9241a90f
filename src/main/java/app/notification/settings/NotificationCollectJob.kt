/*
 * Collects the PageAction flow with a NotificationFlowCollector bound to the view model, so
 * handler results reach the given collector; invoke suspends until the flow ends.
 */
package app.notification.settings

import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import notifications.PageAction

class NotificationCollectJob(
    private val flow: Flow<PageAction>,
    private val viewModel: NotificationViewModel,
) {
    suspend fun invoke(collector: FlowCollector<Any>) {
        flow.collect(NotificationFlowCollector(collector, viewModel))
    }
}
