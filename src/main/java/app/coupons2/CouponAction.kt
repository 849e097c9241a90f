package app.coupons2

/**
 * What the coupons screen is asked to do, such as ApplyCoupon.
 */
abstract class CouponAction
