package coupons.domain

import app.pricing.Coupon
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The customer's coupons: fetched for the given SKUs, and the one selected for the order.
 */
interface CouponsRepository {
    val selectedCoupon: MutableStateFlow<Coupon>

    suspend fun fetchCoupons(couponIds: List<String>): List<Coupon>
}
