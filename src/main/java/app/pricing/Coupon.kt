/*
 * Holds a coupon's discount settings and validity; withCode copies with only code replaced, and
 * EMPTY is an inactive, zero-value default.
 */
package app.pricing

import kotlinx.datetime.LocalDateTime as DateTime

data class Coupon(val title: String, val discountType: DiscountType, val value: Double, val validUntil: DateTime?, val code: String?, val isActive: Boolean) {

    fun withCode(code: String?): Coupon = copy(code = code)

    companion object {
        val EMPTY = Coupon("", DiscountType.PERCENTAGE, 0.0, null,null, false)
    }
}
