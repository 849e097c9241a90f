package app.filters2

import app.filter.Options
import app.filter.PriceFilter
import app.filter.SingleOption
import app.filters2.FilterListBuilder.Companion.countActiveFilters

class FilterListBuilderHolder(val listBuilder: FilterListBuilder) {

    /**
     * Folds one result of the filter events into the shown state: a loaded state replaces it, a
     * pick changes the matching filter, and the applied count is recomputed after every pick.
     * An event with no change of its own (DiscountFilter) leaves the state as it is.
     */
    fun reduce(state: FilterState2, result: Any): FilterState2 {
        if (result is FilterState2) return result
        val reduced = when (result) {
            // Expanding a filter collapses the others; expanding the open one closes it.
            is ExpandFilter -> state.copy(
                filters = state.filters.map { it.copy(isExpanded = it.id == result.id && !it.isExpanded) }
            )
            is CollapseFilter -> state.copy(filters = state.filters.map { it.copy(isExpanded = false) })
            is SelectFilterOption -> state.copy(
                filters = state.filters.map { item ->
                    val filter = item.filter
                    if (filter is Options && filter.key == result.filterValue) {
                        item.copy(
                            filter = filter.copy(
                                options = filter.options.map {
                                    if (it.value == result.optionValue) it.copy(isSelected = !it.isSelected) else it
                                }
                            )
                        )
                    } else {
                        item
                    }
                }
            )
            // Select-all flips the filter's flag and sets every option to match it.
            is SelectAll -> state.copy(
                filters = state.filters.map { item ->
                    val filter = item.filter
                    if (filter is Options && filter.key == result.filterValue) {
                        val allSelected = !filter.allSelected
                        item.copy(
                            filter = filter.copy(
                                allSelected = allSelected,
                                options = filter.options.map { it.copy(isSelected = allSelected) }
                            )
                        )
                    } else {
                        item
                    }
                }
            )
            // Works as a radio group: exactly the tapped value is selected.
            is SelectSingleOption -> state.copy(
                filters = state.filters.map { item ->
                    val filter = item.filter
                    if (filter is SingleOption && filter.type == result.type) {
                        item.copy(
                            filter = filter.copy(
                                options = filter.options.map { it.copy(isSelected = it.value == result.optionValue) }
                            )
                        )
                    } else {
                        item
                    }
                }
            )
            // Tapping the selected range deselects it, tapping another selects only that one;
            // with none selected the chosen range stays as it was.
            is SelectPriceRangeOption -> state.copy(
                filters = state.filters.map { item ->
                    val filter = item.filter
                    if (filter is PriceFilter) {
                        val ranges = filter.ranges.map { it.copy(isSelected = it.value == result.value && !it.isSelected) }
                        val selected = ranges.firstOrNull { it.isSelected }?.range ?: filter.selectedValue
                        item.copy(filter = filter.copy(selectedValue = selected, ranges = ranges))
                    } else {
                        item
                    }
                }
            )
            is ChangePriceRange -> state.copy(
                filters = state.filters.map { item ->
                    val filter = item.filter
                    if (filter is PriceFilter) item.copy(filter = filter.copy(selectedValue = result.range)) else item
                }
            )
            is SelectSwitchFilter -> state.copy(
                switchFilters = state.switchFilters.map {
                    if (it == result.filter) it.copy(isSelected = !it.isSelected) else it
                }
            )
            else -> state
        }
        return reduced.copy(
            activeFilters = (reduced.filters.map { it.filter } + reduced.switchFilters).countActiveFilters()
        )
    }
}
