package app.cache

import app.pricing.Coupon

/**
 * Applies the query as the code of an otherwise empty coupon.
 */
suspend fun searchQueryJob(owner: CouponApplier, query: String?) = 
    owner.selectedCoupon.emit(Coupon.EMPTY.withCode(query))
