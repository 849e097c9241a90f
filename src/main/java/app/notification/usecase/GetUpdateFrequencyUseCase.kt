package app.notification.usecase

import app.notification.NotificationRepository
import app.notification.data.NotificationRepositoryImpl

class GetUpdateFrequencyUseCase(repository: NotificationRepositoryImpl) {

    /**
     * Widened from the concrete NotificationRepositoryImpl to the NotificationRepository
     * interface.
     */
    private val repository: NotificationRepository = repository

}
