package events

/**
 * Asks for the top menu to be loaded again when no copy is cached under "TopMenuCacheKey".
 */
class TopMenuRequestEvent
