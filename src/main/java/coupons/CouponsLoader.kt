package coupons

import app.coupons.CouponRepository
import coupons.domain.CouponsRepository
import app.pricing.Coupon
import kotlinx.coroutines.flow.first

class CouponsLoader(couponsRepository: CouponRepository) {
    val couponsRepository: CouponsRepository = couponsRepository

    // Falls back to the empty coupon when nothing is selected.
    suspend operator fun invoke() =
        couponsRepository.selectedCoupon.let {
            // The current value is checked first, so the empty coupon is returned without waiting
            // when no coupon is selected.
            if (it.value != Coupon.EMPTY) it.first() else Coupon.EMPTY
        }
}
