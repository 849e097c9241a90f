package app.savedfilters

import androidx.lifecycle.SavedStateHandle

/**
 * Keeps the filter data of the filter screen in its saved state, each filter as its JSON text, so
 * that the screen shows the same filters after it is recreated.
 */
class SavedFiltersStore(
    private val savedStateHandle: SavedStateHandle
) {

    /**
     * Returns the saved filters; when none are saved yet, reads them with [fresh] and saves them.
     */
    suspend fun load(fresh: suspend () -> Map<String, String>): Map<String, String> {
        savedStateHandle.get<HashMap<String, String>>(KEY_SAVED_FILTERS)?.let { return it }
        val filters = fresh()
        savedStateHandle[KEY_SAVED_FILTERS] = HashMap(filters)
        return filters
    }

    companion object {
        const val KEY_SAVED_FILTERS = "saved_filters"
    }
}
