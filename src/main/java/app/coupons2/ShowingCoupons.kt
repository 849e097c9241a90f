/*
 * A list state holding the coupons to show and the selected coupon.
 */
package app.coupons2

import app.pricing.Coupon

data class ShowingCoupons(
    val coupons: List<Coupon>,
    val selectedCoupon: Coupon,
) : CouponListState()
