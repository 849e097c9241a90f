package app.notification.usecase

import app.notification.NotificationRepository

class GetNotificationSettingsUseCase(repository: NotificationRepository) {

    /**
     * The notification repository that the DI builds.
     */
    private val repository: NotificationRepository = repository

}
