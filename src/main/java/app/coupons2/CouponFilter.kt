package app.coupons2

import app.pricing.Coupon
import conversion.DateTimeConverter
import datetime.Moment
import datetime.ZoneSettings
import java.time.Clock

object CouponFilter {
    fun filterValid(list: List<Coupon>): List<Coupon> {
        // active coupons without an expiry, or whose expiry is still after the current UTC time
        return list.filter { coupon ->
            coupon.isActive && (coupon.validUntil?.let {
                // The current instant is taken again for each coupon, so a coupon expiring
                // mid-filter may be dropped.
                it > DateTimeConverter.toDateTime(Moment(Clock.systemUTC().instant()), ZoneSettings.UTC)
            } ?: true)
        }
    }
}
