package dailycheckin.flow

import app.checkin.model.CheckInEvent
import app.checkin.model.DailyCheckIn

/**
 * Same fields as ShowingCheckInCompleted; only the type separates the two states.
 */
internal data class ShowingCheckInInfo(
    val dailyCheckIn: DailyCheckIn,
    val event: CheckInEvent,
    val relatedProducts: List<ProductListItem>,
) : DailyCheckInState()
