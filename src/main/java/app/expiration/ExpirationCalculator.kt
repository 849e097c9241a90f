package app.expiration

import dates.ExpirationDate
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

/**
 * Adds an expiration period to a creation date.
 */
object ExpirationCalculator {

    fun calculate(creationDate: CreationDate, period: ExpirationPeriod): Expiration =
        Expiration(creationDate.instant.plus(period.days, ChronoUnit.DAYS))

    class Expiration(val instant: Instant) {
        // The UTC calendar day of the expiration instant.
        fun toExpirationDate(): ExpirationDate = ExpirationDate(instant.atZone(ZoneOffset.UTC).toLocalDate())
    }
}
