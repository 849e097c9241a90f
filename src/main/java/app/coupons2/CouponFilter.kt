package app.coupons2

import app.pricing.Coupon
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toLocalDateTime
import java.time.Clock

class CouponFilter {
    fun filterValid(list: List<Coupon>): List<Coupon> {
        // active coupons without an expiry, or whose expiry is still after the current UTC time
        return list.filter { coupon ->
            coupon.isActive && (coupon.validUntil?.let {
                // The current instant is taken again for each coupon, so a coupon expiring
                // mid-filter may be dropped.
                it > Clock.systemUTC().instant().toKotlinInstant().toLocalDateTime(TimeZone.UTC)
            } ?: true)
        }
    }
}
