package checkin

import app.checkin.model.CheckInEvent
import app.checkin.model.DailyCheckIn

/**
 * Where the daily check-in reads the campaign's progress and today's check-in event.
 */
interface CheckInProvider {
    suspend fun getCheckInProgress(): DailyCheckIn

    suspend fun getCheckInStatus(): CheckInEvent
}
