/*
 * Marks one notification as read, then emits its id together with the unread count.
 */
package app.notification.usecase

import app.notification.NotificationRepository
import com.galnevik.android.modules.notification.presentation.business.viewmodels.UnreadNotificationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetUpdateFrequencyUseCase(repository: NotificationRepository) {

    /**
     * The notification repository that the DI builds.
     */
    val repository: NotificationRepository = repository


    fun markNotificationAsRead(id: Int): Flow<UnreadNotificationResult> = flow {
        // The count is read only after markAsRead returns, so the emitted count includes this
        // change if the repository updates it within that call.
        repository.markAsRead(id)
        emit(UnreadNotificationResult.Success(id, repository.getUnreadCount().value))
    }
}
