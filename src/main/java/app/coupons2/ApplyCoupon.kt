/*
 * A coupon action variant that carries one coupon as its payload.
 */
package app.coupons2

import app.pricing.Coupon

data class ApplyCoupon(
    val coupon: Coupon,
) : CouponAction()
