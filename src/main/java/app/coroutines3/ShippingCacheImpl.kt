package app.coroutines3

import android.util.LruCache
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.toDuration
import kotlin.time.toDurationUnit

/**
 * Values kept by key in [cache] for [ttl]; a missing or expired entry is fetched again. A null
 * result is not kept.
 */
class ShippingCacheImpl(
    private val ttl: Duration,
    @JvmField val cache: LruCache<Any, Any>
) : AuthProvider {

    private class Entry(val value: Any, val storedAt: Long)

    suspend fun getOrFetch(key: Any, fetch: suspend () -> Any?): Any? {
        val now = System.currentTimeMillis()
        val entry = cache.get(key) as? Entry
        if (entry != null && now - entry.storedAt <= ttl.inWholeMilliseconds) {
            return entry.value
        }
        val value = fetch()
        if (value != null) {
            cache.put(key, Entry(value, now))
        } else {
            cache.remove(key)
        }
        return value
    }

    /** The kept value for [key] while it is still fresh, without fetching. */
    fun getIfLoaded(key: Any): Any? {
        val entry = cache.get(key) as? Entry ?: return null
        return if (System.currentTimeMillis() - entry.storedAt <= ttl.inWholeMilliseconds) entry.value else null
    }

    companion object {
        /** For Java callers, which cannot pass a Duration: the ttl as an amount of a TimeUnit. */
        @JvmStatic
        fun create(amount: Int, unit: TimeUnit, cache: LruCache<Any, Any>): ShippingCacheImpl =
            ShippingCacheImpl(amount.toDuration(unit.toDurationUnit()), cache)
    }
}
