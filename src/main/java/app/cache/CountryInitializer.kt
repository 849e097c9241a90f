/*
 * Saves the country matching countryCode into the settings DataStore, but only when no country is
 * set yet.
 */
package app.cache

import app.settings.AppSettings
import country.settings.Country
import kotlinx.coroutines.runBlocking

class CountryInitializer(
    private val countrySettings: CountrySettings,
    private val countryCode: String
) {
    fun initialize() {

        if(countrySettings.currentCountry == Country.NONE){

            // Blocks the calling thread until the DataStore write finishes.
            runBlocking {
                countrySettings.settings.updateData {

                    // An unmatched code falls back to Country.NONE, and the existing
                    // userDefinedFlags are carried over.
                    AppSettings(
                        country = Country.values().firstOrNull { it.code == countryCode } ?: Country.NONE,
                        userDefinedFlags = it.userDefinedFlags
                    )

                }
            }
        }

    }

}
