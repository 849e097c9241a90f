package app.dailycheckin2

import app.myaccount.repository.UserAccountRepository
import homedata.HomeRepository

/**
 * Checks the rate-app reminder again when the home screen comes back.
 */
class DailyCheckInSyncUseCase(
    val repository: HomeRepository,
    val userRepository: UserAccountRepository
) {
    /** Counts the session only while the reminder is on; true when the prompt is due. */
    suspend fun refreshIfEnabled(): Boolean =
        repository.isReminderEnabled() && repository.updateReminderCounters()
}
