package app.savedfilters

import androidx.lifecycle.SavedStateHandle

/**
 * Keeps the filter data last read for the screen in its saved state, each filter as its JSON text.
 */
class SavedFiltersStore(
    private val savedStateHandle: SavedStateHandle
) {

    /**
     * Reads the filters of the list now shown with [fresh] and saves them in place of the ones saved before.
     */
    suspend fun load(fresh: suspend () -> Map<String, String>): Map<String, String> {
        val filters = fresh()
        savedStateHandle[KEY_SAVED_FILTERS] = HashMap(filters)
        return filters
    }

    companion object {
        const val KEY_SAVED_FILTERS = "saved_filters"
    }
}
