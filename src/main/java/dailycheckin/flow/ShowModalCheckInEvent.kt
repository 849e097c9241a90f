/*
 * A DailyCheckInEvent subtype wrapping a CheckInEvent; only its type separates it from
 * ShowModalCheckInCompleted.
 */
package dailycheckin.flow

import app.checkin.model.CheckInEvent

internal data class ShowModalCheckInEvent(
    val event: CheckInEvent,
) : DailyCheckInEvent()
