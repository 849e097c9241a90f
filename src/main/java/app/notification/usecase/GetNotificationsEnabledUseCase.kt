package app.notification.usecase

import app.notification.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNotificationsEnabledUseCase(repository: NotificationRepository) {

    /**
     * The notification repository that the DI builds.
     */
    private val repository: NotificationRepository = repository


    fun updateNotificationEnabledStatus(hasPromotionalNotifications: Boolean): Flow<Unit> = flow {
        emit(repository.setNotificationsEnabled(hasPromotionalNotifications))
    }
}
