/*
 * Reads settings by passing the DataStore's data flow to CoroutineUtils.first.
 */
package app.settings

import androidx.datastore.core.DataStore
import app.coroutines.CoroutineUtils

class AppSettingsCollector(private val repository: DataStore<*>) {
    suspend fun collect() = CoroutineUtils.first(repository.data)
}
