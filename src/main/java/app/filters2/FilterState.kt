package app.filters2

import app.filter.SwitchOption

/**
 * An event of the filter screen, sent to FilterViewModel's event flow: Load (re)reads the filters;
 * the others (ExpandFilter, CollapseFilter, DiscountFilter and the FilterAction picks) change the
 * state that is shown.
 */
abstract class FilterState {
    /** Reads the filters again from their source. */
    object Load : FilterState()
}

/**
 * What the filter screen shows: the expandable filters, the switch filters apart, and how many
 * filters are applied.
 */
data class FilterState2(
    val filters: List<ExpandableFilterItem>,
    val switchFilters: List<SwitchOption>,
    val activeFilters: Int
) {
    companion object {
        /**
         * Starting state: no filters at all and an applied count of zero.
         */
        val initial = FilterState2(
            filters = emptyList(),
            switchFilters = emptyList(),
            activeFilters = 0
        )
    }
}
