/*
 * Emits the filter state it was built with into the view model's event flow whenever run is
 * called.
 */
package app.filters2

import com.galnevik.android.modules.filter.presentation.business.FilterViewModel

class FilterCollectJob(
    private val viewModel: FilterViewModel,
    private val filterState: FilterState
) {

    suspend fun run() {
        viewModel.eventFlow.emit(filterState)
    }
}
