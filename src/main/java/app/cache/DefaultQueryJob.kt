/*
 * Emits Coupon.EMPTY into the owner's selectedCoupon flow.
 */
package app.cache

import app.pricing.Coupon

suspend fun defaultQueryJob(owner: CouponApplier) = 
    owner.selectedCoupon.emit(Coupon.EMPTY)
