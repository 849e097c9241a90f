package app.notification.usecase

import app.notification.NotificationRepository
import app.notification.data.NotificationRepositoryImpl

class GetEmailSubscriptionUseCase(repository: NotificationRepositoryImpl) {

    /**
     * Kept as the interface type, so only NotificationRepository members are reachable from here.
     */
    private val repository: NotificationRepository = repository

}
