/*
 * Routes each incoming PageAction to a handler that calls the view model's repositories and pushes
 * results to the upstream collector through FlowUtils. Paging and mark-as-read errors are logged.
 * Any action not matched in emit is dropped.
 */
package app.notification.settings

import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationViewModel
import flows.FlowUtils
import kotlinx.coroutines.flow.FlowCollector
import logging.ErrorLogger
import notifications.Dismiss
import notifications.LoadNextPage
import notifications.LoadNextPage2
import notifications.MarkNotificationAsRead
import notifications.MarkNotificationAsReadEvent
import notifications.PageAction
import notifications.Retry
import notifications.ShowingNotifications
import notifications.SortOption

class NotificationFlowCollector(
    private val upstream: FlowCollector<Any>,
    private val viewModel: NotificationViewModel,
) : FlowCollector<PageAction> {

    override suspend fun emit(value: PageAction) {
        when (value) {
            is LoadNextPage -> loadNextPage(value)
            is MarkNotificationAsRead -> markAsRead(value)
            // Matched by equality against the single Retry instance rather than by type.
            Retry.INSTANCE -> retry()
        }
    }

    private suspend fun markAsRead(action: MarkNotificationAsRead) {
        runCatching {
            // Already read notifications are left untouched
            if (action.notification.isRead.not()) {
                viewModel.markNotificationAsRead.repository.markAsRead(action.notification)
                // The event is emitted only after the repository call returns without throwing.
                FlowUtils.emitRequest(upstream, MarkNotificationAsReadEvent(action.notification))
            }
        }.onFailure {
            ErrorLogger.instance.log(it)
        }
    }

    private suspend fun loadNextPage(action: LoadNextPage) {
        // Failures while paging are logged and otherwise ignored
        runCatching {
            // Dismiss goes out before the fetch, so it is sent even when loading then fails.
            FlowUtils.emitRequest(upstream, Dismiss.INSTANCE)
            // The page after the current one is requested; for example, currentPage 2 fetches page
            // 3.
            val nextPage = action.currentPage.inc()
            val newItems = viewModel.getNotifications.repository.getNotifications(nextPage)
            FlowUtils.emitRequest(upstream, LoadNextPage2(nextPage, newItems))
        }.onFailure {
            ErrorLogger.instance.log(it)
        }
    }

    private suspend fun retry() {
        runCatching {
            // Retry always restarts from page 1 and emits SortOption.byDate before the fetch
            // begins.
            FlowUtils.emitState(upstream, SortOption.byDate)
            val firstPage = viewModel.getNotifications.repository.getNotifications(1)
            // An empty first page yields SortOption.byName; otherwise the page is shown with
            // hasMorePages set to true.
            val sortOption = if (firstPage.isEmpty()) SortOption.byName else ShowingNotifications(1, firstPage, isLoadingNewPage = false, hasMorePages = true)
            FlowUtils.emitState(upstream, sortOption)
        }.onFailure {
            // Here a failure produces a state rather than a log entry, unlike the other two
            // handlers.
            FlowUtils.emitState(upstream, SortOption.byPrice)
        }
    }
}
