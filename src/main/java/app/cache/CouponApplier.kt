package app.cache

import kotlinx.coroutines.runBlocking
import kx.q0_2

/**
 * Holds the selected coupon; applying a code currently blocks the caller on an empty coroutine.
 */
class CouponApplier(val selectedCoupon: q0_2<*>) {

    fun applyCoupon(code: String) {

        runBlocking {

        }

    }
}
