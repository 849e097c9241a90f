/*
 * Holds one check-in outcome: the event's end date, the days left until it ends, the action to
 * take and the coupon involved.
 */
package app.checkin.model

import app.expiration.CreationDate
import app.expiration.ExpirationCalculator
import dates.ExpirationDate
import app.expiration.ExpirationPeriod
import app.pricing.Coupon
import java.time.Clock

data class CheckInEvent(
    val dateFinishEvent: ExpirationDate,
    val daysToFinish: Int,
    val action: CheckInAction,
    val coupon: Coupon
) {
    companion object {
        /**
         * Built once, when the companion is first initialised, so its end date comes from the
         * system UTC clock's instant at that moment combined with the default expiration period.
         */
        val DEFAULT = CheckInEvent(
            ExpirationCalculator.calculate(CreationDate(Clock.systemUTC().instant()), ExpirationPeriod.DEFAULT)
                .toExpirationDate(),
            0,
            CheckInAction.NO_EVENT,
            Coupon.EMPTY
        )
    }
}
