package app.notification.usecase

import app.notification.NotificationRepository

class GetEmailSubscriptionUseCase(repository: NotificationRepository) {

    /**
     * The notification repository that the DI builds.
     */
    private val repository: NotificationRepository = repository

}
