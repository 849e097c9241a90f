/*
 * Stores the LocalDate given at construction under lastAppUpdateDateKey as text, using
 * LocalDate.toString, which gives ISO-8601 year-month-day form.
 */
package app.home

import androidx.datastore.preferences.core.MutablePreferences
import app.home.preferences.HomePreferencesKeys
import kotlinx.datetime.LocalDate

class SetKeyValueLambda(private val value: LocalDate) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[HomePreferencesKeys.lastAppUpdateDateKey] = value.toString()
    }
}
