package app.filters2

import com.galnevik.android.modules.filter.presentation.business.FilterViewModel
import app.filter.SwitchOption
import app.filters2.FilterListBuilder.Companion.countActiveFilters
import kotlinx.coroutines.flow.FlowCollector

class FilterSortingCollector(
    private val originalCollector: FlowCollector<Any>,
    private val viewModel: FilterViewModel
) : FlowCollector<FilterState> {

    override suspend fun emit(value: FilterState) {
        // A reload request is replaced by the freshly loaded and sorted filter state
        if (value == FilterState.Load) {
            val filters = viewModel.getFilters.repository.loadFilters()
            // Switch options are dropped here; the others become expandable items, numbered in
            // repository order, and are sorted by that number.
            val tmpFilters = viewModel.listBuilder.sorter(
                viewModel.listBuilder.callback(filters.filter { it !is SwitchOption })
            )

            // Switch options are kept apart, in repository order and without the callback mapping.
            val switchFilters = filters.filterIsInstance<SwitchOption>()

            val filterState =
                FilterState2(
                    filters = tmpFilters,
                    switchFilters = switchFilters,
                    activeFilters = filters.countActiveFilters()
                )
            originalCollector.emit(filterState)
        } else {
            // Any state other than the reload request passes through untouched.
            originalCollector.emit(value)
        }
    }
}
