package app.coroutines3

/**
 * The session-scoped cache that the app component hands out (the shipping estimates kept by SKU);
 * [ShippingCacheImpl] is the one kind.
 */
interface AuthProvider
