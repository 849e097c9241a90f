/*
 * Clears every shipping cache entry; the cast throws ClassCastException unless shippingCache is a
 * ShippingCacheImpl.
 */
package app.payment

import app.coroutines3.ShippingCacheImpl

class EvictShippingCacheAction(private val repository: CatalogRepository) {
    suspend operator fun invoke() {
        val cacheObject = repository.shippingCache as ShippingCacheImpl
        cacheObject.cache.evictAll()
    }
}
