package app.notification.usecase

import app.notification.NotificationRepository
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsAPIResult
import com.galnevik.android.modules.notification.presentation.business.viewmodels.SettingsScreenModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNotificationSettingsUseCase(repository: NotificationRepository) {

    /**
     * The notification repository that the DI builds.
     */
    private val repository: NotificationRepository = repository


    /** The stored settings as the settings screen shows them; frequencies go as their codes. */
    fun getNotificationStatus(): Flow<SettingsAPIResult> = flow {
        val status = repository.getSettings()
        emit(
            SettingsAPIResult.Success(
                SettingsScreenModel(
                    promotionalNotificationEnabled = status.promotionEnabled,
                    emailPromotionalSubscribed = status.emailSubscribed,
                    currentFrequency = frequencyCode(status.frequencySelected),
                    frequencies = status.frequencies.map { frequencyCode(it) },
                    deviceNotificationsEnabled = status.deviceNotificationsEnabled
                )
            )
        )
    }

    /** The stored settings as they are, for the settings screen's events (SettingsEventCollector). */
    suspend fun getSettings() = repository.getSettings()

    private fun frequencyCode(frequency: app.model.Frequency): String =
        repository.frequencyMapping(frequency).toString()
}
