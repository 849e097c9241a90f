package app.talvonex

import app.filter.FilterOption
import app.price.PriceValue
import app.pricefilter.PriceFilter
import app.pricefilter.PriceFilterValue
import app.pricefilter.PriceRange
import app.store.StoreConfig
import com.google.gson.Gson

/**
 * Object that handles mapping for Filter feature components
 */
class FilterMapper(
    private val gson: Gson,
    private val store: StoreConfig
) {
    /**
     * Mappers live in the companion, so they use neither the Gson instance nor the store config.
     */
    companion object {
        /**
         * Returns mapped selection models from given filter's values
         *
         * @param filter filter's data object
         * @return list of filter options, marked as selected when their value is active
         */
        fun mapFilterValues(filter: PriceFilter): ArrayList<FilterOption> {
            // Keeps the map's iteration order; the option's name and value are both taken from the
            // filter value's own value field.
            return filter.values.entries.mapTo(arrayListOf()) { entry: MutableMap.MutableEntry<String, PriceFilterValue> ->
                val value = entry.value
                FilterOption(
                    name = value.value,
                    count = value.count,
                    value = value.value,
                    isSelected = filter.activeValues?.contains(value.value) == true
                )
            }
        }

        /**
         * Returns mapped range model from given range data
         *
         * @param range range data
         * @return mapped range model
         */
        fun mapRange(range: PriceRange) = PriceValue(
            min = range.min,
            max = range.max
        )
    }
}
