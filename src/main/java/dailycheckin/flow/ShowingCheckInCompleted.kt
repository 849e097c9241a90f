package dailycheckin.flow

import app.checkin.model.CheckInEvent
import app.checkin.model.DailyCheckIn

/**
 * Same fields as ShowingCheckInInfo; only the type separates the two states.
 */
internal data class ShowingCheckInCompleted(
    val dailyCheckIn: DailyCheckIn,
    val event: CheckInEvent,
    val relatedProducts: List<ProductListItem>,
) : DailyCheckInState()
