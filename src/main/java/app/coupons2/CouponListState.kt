package app.coupons2

/**
 * What the coupon list shows: the coupons, or the empty list.
 */
abstract class CouponListState
