package app.notification.usecase

import app.notification.NotificationRepository
import app.notification.data.NotificationRepositoryImpl

class GetNotificationFrequencyUseCase(repository: NotificationRepositoryImpl) {

    /**
     * Stored as the NotificationRepository interface, although the constructor takes the concrete
     * NotificationRepositoryImpl.
     */
    private val repository: NotificationRepository = repository

}
