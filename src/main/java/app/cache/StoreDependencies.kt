/*
 * Bundles the StoreConfig DataStore with an OtpMapper for StoreConfigLoader.
 */
package app.cache

import androidx.datastore.core.DataStore
import app.store.StoreConfig
import mappers.OtpMapper

class StoreDependencies (
    val dataStore: DataStore<StoreConfig>,
    val mappings: OtpMapper
)
