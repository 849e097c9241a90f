/*
 * Declares the DataStore keys for a string update date and a boolean first-open flag.
 */
package app.home.preferences

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

object HomePreferencesKeys {
    val lastAppUpdateDateKey = stringPreferencesKey("last_app_update_date")
    val isFirstOpenAppKey = booleanPreferencesKey("is_first_open_app")
}
