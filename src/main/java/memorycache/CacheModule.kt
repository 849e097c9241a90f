package memorycache

/**
 * Hilt module of the in-memory caches (the shipping cache of the application component).
 */
class CacheModule
