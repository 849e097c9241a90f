/*
 * Turns a coupon's discount into display text. Percentages go through a string resource using
 * value.toInt(), and cash amounts go through the shared price formatter.
 */
package app.coupons2

import android.content.res.Resources
import app.pricing.Coupon
import app.pricing.DiscountType
import app.di.AppUtils2
import com.galnevik.android.R
import money.CurrencyParser

class CouponValueFormatter(
    private val priceFormatter: CurrencyParser,
    private val resource: Resources
) {

    /**
     * This is a member extension, so call it within this formatter's scope.
     */
    fun Coupon.formatValue(): String =
        when (discountType) {
            DiscountType.PERCENTAGE -> resource.getString(R.string.label_percentageFormat, value.toInt())
            // Fixed discounts use the store's price format.
            DiscountType.CASH -> AppUtils2.formatPrice(value)
        }
}
