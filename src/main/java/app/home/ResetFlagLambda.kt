/*
 * Sets isFirstOpenAppKey to false in the given mutable preferences, leaving other keys untouched.
 */
package app.home

import androidx.datastore.preferences.core.MutablePreferences
import app.home.preferences.HomePreferencesKeys

class ResetFlagLambda {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[HomePreferencesKeys.isFirstOpenAppKey] = false
    }
}
