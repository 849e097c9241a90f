/*
 * Runs a filter-state flow through FilterSortingCollector, which replaces each Load with freshly
 * loaded, sorted filters and passes every other state unchanged to the caller's collector.
 */
package app.filters2

import com.galnevik.android.modules.filter.presentation.business.FilterViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlowCollect(
    private val flow: Flow<FilterState>,
    private val viewModel: FilterViewModel
) {

    suspend fun collectFrom(originalCollector: FlowCollector<Any>) =
        flow.collect(
            FilterSortingCollector(
                originalCollector = originalCollector,
                viewModel = viewModel
            )
        )
}
