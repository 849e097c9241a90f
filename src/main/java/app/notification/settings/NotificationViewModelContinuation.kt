/*
 * Holds one PageAction and, when invoked, emits it into the view model's actions flow, suspending
 * until that emit returns.
 */
package app.notification.settings

import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel
import notifications.PageAction

class NotificationViewModelContinuation(
    private val viewModel: NotificationViewModel,
    private val event: PageAction,
) {
    suspend fun invoke() {
        viewModel.actions.emit(event)
    }
}
