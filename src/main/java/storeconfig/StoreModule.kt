package storeconfig

/**
 * Hilt module of the store configuration DataStore.
 */
class StoreModule
