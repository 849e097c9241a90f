package coupons

import coupons.data.CouponsRepositoryImpl
import coupons.domain.CouponsRepository
import app.pricing.Coupon
import kotlinx.coroutines.flow.first

class CouponsLoader(couponsRepository: CouponsRepositoryImpl) {
    val couponsRepository: CouponsRepository = couponsRepository

    // Falls back to the empty coupon when nothing is selected.
    suspend operator fun invoke() =
        couponsRepository.selectedCoupon.let {
            // The current value is checked first, so the empty coupon is returned without waiting
            // when no coupon is selected.
            if (it.value.isNotEmpty()) it.first() else Coupon.EMPTY
        }
}
