/*
 * Empties session state: evicts the shipping cache, clears both preference stores, resets the
 * favorites and collections flows, and returns the cleared favoritesPreferences snapshot.
 */
package app.cache

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.coroutines3.ShippingCacheImpl

val clearSessionCache: suspend SessionManagers.() -> Preferences = {

    (shippingCache as ShippingCacheImpl).cache.evictAll()

    preferences.edit { it.clear() }

    favoritesManager.stateFlow.value = null
    collectionsManager.stateFlow.value = emptyList()

    favoritesPreferences.edit { it.clear() }

}
