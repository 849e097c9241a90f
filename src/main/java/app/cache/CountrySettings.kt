/*
 * Pairs the settings DataStore with the country already known when it is built.
 */
package app.cache

import androidx.datastore.core.DataStore
import app.settings.AppSettings
import country.settings.Country

class CountrySettings(
    val settings: DataStore<AppSettings>,
    val currentCountry: Country
)
