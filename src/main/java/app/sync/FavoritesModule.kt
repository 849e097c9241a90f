package app.sync

/**
 * Hilt module of the favorites bindings (the favorites API, the order service, the favorites cache and coordinator).
 */
class FavoritesModule
