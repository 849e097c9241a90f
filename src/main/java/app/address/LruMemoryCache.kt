package app.address

import android.util.LruCache

private const val DEFAULT_CACHE_SIZE =
    1 * 1024 * 1024

/**
 * Since every entry counts as one unit, the limit is 1,048,576 entries, not bytes.
 */
class LruMemoryCache: LruCache<Any, Any>(DEFAULT_CACHE_SIZE) {

    // Every entry counts as a single unit of the cache size.
    override fun sizeOf(key: Any, value: Any): Int {
        return 1
    }

    /**
     * A cache miss stays null; no value is ever built on demand.
     */
    override fun create(key: Any): Any? {
        return null
    }

    override fun entryRemoved(evicted: Boolean, key: Any, oldValue: Any, newValue: Any?) {
    }
}
