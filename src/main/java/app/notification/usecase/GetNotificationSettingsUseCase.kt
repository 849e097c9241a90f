package app.notification.usecase

import app.notification.NotificationRepository
import app.notification.data.NotificationRepositoryImpl

class GetNotificationSettingsUseCase(repository: NotificationRepositoryImpl) {

    /**
     * Typed as the interface so the class uses only NotificationRepository members, while the
     * constructor still requires the concrete implementation.
     */
    private val repository: NotificationRepository = repository

}
