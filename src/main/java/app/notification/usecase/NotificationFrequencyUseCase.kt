/*
 * Sends a new notification frequency to the repository as an integer code, either mapped from a
 * Frequency value or parsed from the code string that the settings screen holds.
 */
package app.notification.usecase

import app.model.Frequency
import app.notification.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.galnevik.android.modules.notification.data.models.UpdateFrequencyModel

class NotificationFrequencyUseCase(repository: NotificationRepository) {

    private val repository: NotificationRepository = repository

    suspend fun updateNotificationFrequency(frequency: Frequency) {
        val index = repository.frequencyMapping(frequency)
        repository.updateNotificationFrequency(UpdateFrequencyModel(index))
    }

    /** [code] is the server's frequency code, as the settings screen holds it. */
    fun updateNotificationFrequency(code: String): Flow<Unit> = flow {
        // A code that is not a number is sent as 0 instead of failing: "3" sends 3 and "x" sends
        // 0.
        repository.updateNotificationFrequency(UpdateFrequencyModel(code.toIntOrNull() ?: 0))
        emit(Unit)
    }
}
