package app.filters2

import app.filter.FilterItem
import app.filter.SwitchOption

data class FilterState(
    val filters: List<FilterItem>,
    val switchFilters: List<SwitchOption>,
    val appliedFilterCount: Int
) {
    companion object {
        /**
         * Starting state: no filters at all and an applied count of zero.
         */
        val EMPTY = FilterState(
            filters = emptyList(),
            switchFilters = emptyList(),
            appliedFilterCount = 0
        )
    }
}
