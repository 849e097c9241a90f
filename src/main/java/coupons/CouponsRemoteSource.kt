/*
 * Holds the given coupon repository, typed as the domain CouponsRepository.
 */
package coupons

import app.coupons.CouponRepository
import coupons.domain.CouponsRepository

class CouponsRemoteSource(repository: CouponRepository) {
    val repository: CouponsRepository = repository
}
