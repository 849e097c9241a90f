/*
 * A DailyCheckInEvent subtype that wraps one CheckInEvent; equality compares only that event.
 */
package dailycheckin.flow

import app.checkin.model.CheckInEvent

internal data class ShowModalCheckInCompleted(
    val event: CheckInEvent,
) : DailyCheckInEvent()
