package app.filters2

import com.galnevik.android.modules.filter.presentation.business.FilterViewModel
import app.filter.SwitchOption
import kotlinx.coroutines.flow.FlowCollector

class FilterSortingCollector(
    private val originalCollector: FlowCollector<Any>,
    private val viewModel: FilterViewModel
) : FlowCollector<FilterState> {

    override suspend fun emit(value: FilterState) {
        // A reload request is replaced by the freshly loaded and sorted filter state
        if (value == VALUE_UNIT) {
            val filters = viewModel.getFilters.repository.getFilters()
            // Switch options are dropped here, then ranked; the later sortedWith is stable, so
            // rankingSorter wins and sorter only breaks ties.
            val tmpFilters = filters
                .asSequence()
                .filter { it !is SwitchOption }
                .sortedWith(viewModel.listBuilder.sorter)
                .sortedWith(viewModel.listBuilder.rankingSorter)
                .map { viewModel.listBuilder.callback(it) }
                .toList()

            // Switch options are kept apart, in repository order and without the callback mapping.
            val switchFilters = filters.filterIsInstance<SwitchOption>()

            val filterState =
                FilterState2(
                    filters = tmpFilters,
                    switchFilters = switchFilters,
                    activeFilters = FilterListBuilder.countActiveFilters(filters)
                )
            originalCollector.emit(filterState)
        } else {
            // Any state other than the reload request passes through untouched.
            originalCollector.emit(value)
        }
    }
}
