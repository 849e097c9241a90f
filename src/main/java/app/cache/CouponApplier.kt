/*
 * Changes a coupon state flow supplied by the caller, so every collector of that flow sees the
 * cleared Coupon.EMPTY value.
 */
package app.cache

import app.pricing.Coupon
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

class CouponApplier(val selectedCoupon: MutableStateFlow<Coupon>) {

    fun applyCoupon(code: String) {

        runBlocking {

        }

    }

    /** Drops the selected coupon. */
    fun clear() {
        selectedCoupon.value = Coupon.EMPTY
    }
}
