/*
 * Wraps a privately held, reassignable list of SKU strings, empty by default.
 */
package app.coupon

data class CouponSkusListRequest(private var items: List<String> = emptyList())
