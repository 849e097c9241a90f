package cache

/** One entry of the address mapper's shared cache. */
class CacheEntry
