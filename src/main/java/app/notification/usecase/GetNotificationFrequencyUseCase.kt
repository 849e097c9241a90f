package app.notification.usecase

import app.notification.NotificationRepository

class GetNotificationFrequencyUseCase(repository: NotificationRepository) {

    /**
     * The notification repository that the DI builds, held as this use case's own field.
     */
    private val repository: NotificationRepository = repository

}
