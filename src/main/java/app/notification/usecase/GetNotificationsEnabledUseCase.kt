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

    /** The settings screen's events (SettingsEventCollector) switch the promotional notifications directly. */
    suspend fun setNotificationsEnabled(enabled: Boolean) = repository.setNotificationsEnabled(enabled)
}
