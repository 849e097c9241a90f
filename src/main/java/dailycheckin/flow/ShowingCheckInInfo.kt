/*
 * A DailyCheckInState subtype bundling a daily check-in, its CheckInEvent and a list of related
 * products.
 */
package dailycheckin.flow

import app.checkin.model.CheckInEvent
import app.checkin.model.DailyCheckIn
import app.checkin.model.RelatedProduct

internal data class ShowingCheckInInfo(
    val dailyCheckIn: DailyCheckIn,
    val event: CheckInEvent,
    val relatedProducts: List<RelatedProduct>,
) : DailyCheckInState()
