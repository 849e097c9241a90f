package app.notification.usecase

import app.notification.NotificationRepository
import com.galnevik.android.modules.notification.presentation.business.viewmodels.NotificationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNotificationFrequencyUseCase(repository: NotificationRepository) {

    /**
     * The notification repository that the DI builds, held as this use case's own field.
     */
    val repository: NotificationRepository = repository


    /** One page of notifications, unread ones first when ordered by status, else newest first. */
    fun getNotifications(page: Int, isOrderByDateEnabled: Boolean, isOrderByStatusEnabled: Boolean): Flow<NotificationResult> = flow {
        var notifications = repository.getNotifications(page)
        if (isOrderByDateEnabled) notifications = notifications.sortedByDescending { it.date }
        if (isOrderByStatusEnabled) notifications = notifications.sortedBy { it.isRead }
        emit(NotificationResult.Success(notifications, page))
    }
}
