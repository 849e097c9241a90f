package app.mappers

import app.filter.FilterOption
import app.pricefilter.BaseFilterModel
import app.pricefilter.MinMaxModel
import app.store.StoreConfig
import com.google.gson.Gson
import price.PriceValue

/**
 * What the filter mapper reads the catalog's filter JSON with: the Gson instance, the store
 * settings (whose price range labels name the preset price ranges), and the mappers from filter
 * models to filter options and price ranges.
 */
class FilterMappings(
    val gson: Gson,
    val store: StoreConfig
) {
    companion object {
        /**
         * Returns one option per value of a checkbox filter, in the map's order, marked as selected
         * when its value is active.
         */
        fun mapFilterValues(filter: BaseFilterModel): List<FilterOption> {
            return filter.values.values.map { value ->
                FilterOption(
                    value = value.value,
                    quantity = value.count,
                    isSelected = filter.activeValues?.contains(value.value) == true
                )
            }
        }

        /**
         * Returns the price range from min to max of the given bounds.
         */
        fun mapRange(range: MinMaxModel) = PriceValue(
            min = range.min,
            max = range.max
        )
    }
}
