package dailycheckin.flow

import app.coupons2.CouponValueFormatter
import app.pricing.Coupon
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.until
import money.CurrencyParser

internal class CountdownFormatter(
    private val couponFormatter: CouponValueFormatter,
    private val priceFormatter: CurrencyParser,
) {

    /** The coupon's value as shown to the user: a percentage or an amount. */
    fun format(coupon: Coupon): String = with(couponFormatter) { coupon.formatValue() }

    companion object {
        // Whole days left until the coupon expires (UTC), never below zero; empty when there is no end date.
        fun Coupon.formatRemainingDays(): String {
            val endDate = validUntil

            return endDate?.let {
                val countdownDate = Clock.System.now()

                // validUntil holds no zone, so it is read as UTC.
                val endUtcDate = endDate.toInstant(TimeZone.UTC)
                // Whole days, truncated: 47 hours left gives 1, and past end dates give negatives.
                val countdown = countdownDate.until(endUtcDate, DateTimeUnit.DAY, TimeZone.UTC)

                if (countdown > 0) {
                    countdown.toString()
                } else {
                    "0"
                }
            } ?: ""
        }
    }
}
