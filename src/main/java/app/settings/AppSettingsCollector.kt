package app.settings

import i3.Preferences
import app.coroutines.CoroutineUtils

class AppSettingsCollector(private val repository: Preferences) {
    /**
     * This returns only the first value emitted by the repository's data stream.
     */
    suspend fun collect() = CoroutineUtils.first(repository.data())
}
