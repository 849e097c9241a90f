/*
 * Groups the stores and state holders that clearSessionCache resets; shippingCache is typed
 * AuthProvider, but that lambda requires it to be a ShippingCacheImpl instance.
 */
package app.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.coroutines3.AuthProvider
import app.ui.state.ViewModelHolder
import app.ui.state.ViewModelHolderAlt

class SessionManagers(
    val shippingCache: AuthProvider,
    val preferences: DataStore<Preferences>,
    val favoritesManager: ViewModelHolderAlt,
    val collectionsManager: ViewModelHolder,
    val favoritesPreferences: DataStore<Preferences>
)
