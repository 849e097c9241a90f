/*
 * A list state with no coupons that still keeps the selected coupon.
 */
package app.coupons2

import app.pricing.Coupon

data class ShowingEmptyList(val selectedCoupon: Coupon) : CouponListState()
