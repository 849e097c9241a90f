package app.notification.usecase

import app.notification.NotificationRepository
import app.notification.data.NotificationRepositoryImpl

class GetNotificationsEnabledUseCase(repository: NotificationRepositoryImpl) {

    /**
     * Declared as the interface, so callers must still supply a NotificationRepositoryImpl.
     */
    private val repository: NotificationRepository = repository

}
