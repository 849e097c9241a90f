/*
 * Turns the raw filter list into expandable rows, titles each row by its filter type, and counts
 * how many filters are applied. callback gives each row its position in the input list as id, so
 * sorting those rows by id with sorter puts them back in input order.
 */
package app.filters2

import android.content.res.Resources
import app.filter.FilterItem
import app.filter.Options
import app.filter.PriceFilter
import app.filter.SingleOption
import app.filter.SwitchOption

class FilterListBuilder(private val resources: Resources) {
    val sorter: (List<ExpandableFilterItem>) -> List<ExpandableFilterItem> = { items ->
        items.sortedWith(FilterComparator(0) { item: ExpandableFilterItem -> item.id })
    }
    /**
     * Every row starts collapsed, and only switch filters may be unselected.
     */
    val callback: (List<FilterItem>) -> List<ExpandableFilterItem> = { items ->
        items.mapIndexed { index, item ->
            val title = filterNameByType(item)

            ExpandableFilterItem(
                id = index,
                filter = item,
                title = title,
                canUnselect = item is SwitchOption
            )
        }
    }

    /** The title shown for a filter: its label, or the localized label for a switch. */
    fun filterNameByType(item: FilterItem): String = when (item) {
        is Options -> item.label
        is PriceFilter -> item.label
        is SingleOption -> item.label
        is SwitchOption -> item.localizedLabel
    }

    companion object {
        /**
         * Calculates the active filters
         * */
        @JvmStatic
        fun List<FilterItem>.countActiveFilters() = count {
            // Each filter counts at most once. Options and SingleOption count when any option is
            // selected, and a switch when it is on. A price filter counts when its selected value
            // differs from valueRanges or any range is selected; for example, one Options filter
            // with two picks plus one switch that is on gives 2.
            when(it) {
                is Options -> it.options.any { opt -> opt.isSelected }
                is PriceFilter -> it.selectedValue != it.valueRanges || it.ranges.any { r -> r.isSelected }
                is SingleOption -> it.options.any { opt -> opt.isSelected }
                is SwitchOption -> it.isSelected
            }
        }
    }
}
