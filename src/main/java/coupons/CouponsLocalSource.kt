package coupons

import coupons.data.CouponsRepositoryImpl
import coupons.domain.CouponsRepository

/**
 * Exposes the concrete repository only through the CouponsRepository interface.
 */
class CouponsLocalSource(repository: CouponsRepositoryImpl) {
    val repository: CouponsRepository = repository
}
