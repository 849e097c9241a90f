package converters

import app.pricing.Coupon
import app.pricing.DiscountType
import com.galnevik.android.modules.dailycheckin.data.models.Voucher
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toLocalDateTime

/**
 * Maps the campaign's voucher to the app's coupon, as the coupons repository maps its coupons.
 */
class RatingConverter {
    fun toCoupon(voucher: Voucher): Coupon {
        val discountType = if (voucher.discountType == "percent") DiscountType.PERCENTAGE else DiscountType.CASH
        return Coupon(
            "",
            discountType,
            voucher.amount ?: 0.0,
            voucher.validUntil?.let { parseDate(it) },
            voucher.code,
            true
        )
    }

    // An instant ("2024-05-01T00:00:00Z"), a local date-time ("2024-05-01T00:00:00") or a date, valid
    // to its last second ("2024-05-01"); else none.
    private fun parseDate(value: String): LocalDateTime? =
        runCatching { Instant.parse(value).toLocalDateTime(TimeZone.UTC) }.getOrNull()
            ?: runCatching { LocalDateTime.parse(value) }.getOrNull()
            ?: runCatching { LocalDate.parse(value).atTime(23, 59, 59) }.getOrNull()
}
