/*
 * Reads the estimate kept for one SKU in the service's LRU cache, with no request. A live entry
 * gives its value. An expired entry is removed and, like a missing one, gives null.
 */
package app.plp.recommendations

import app.coroutines3.ShippingCacheImpl
import logging.ErrorLogger

class ShippingCacheLookup(private val service: ShippingEstimateService, private val sku: String) {
    suspend fun lookup(): Any? {
            val shippingCache = service.shippingCache as ShippingCacheImpl
            val cache = shippingCache.lruCache
            val cachedEntry = cache[sku]

            if (cachedEntry != null) {
                if (!ShippingCacheImpl.isExpired(cachedEntry)) {
                    ErrorLogger.logInfo("lru-cache hit!")
                    return cachedEntry.value
                } else {
                    // Expired entries are evicted
                    cache.remove(sku)
                    return null
                }
            }

            return null
    }
}
