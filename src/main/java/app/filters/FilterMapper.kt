/*
 * Turns raw filter JSON into the list of filter items the screen shows. The live flow's first
 * value goes through the saved-filters store as JSON strings, and those strings are parsed back
 * into trees. Each key then picks a branch that parses it with the mappings' Gson into a model and
 * builds one item: a price range, a brand list, rating or discount choices, on/off switches,
 * shipment choices, or generic options. The "price_range" entry feeds the "price" item instead of
 * producing its own. Branches that return null or fail inside runCatching drop their entry.
 */
package app.filters

import app.filter.BenefitType
import app.filter.FilterItem
import app.filter.FilterOption
import app.filter.MembershipProgram
import app.filter.Options
import app.filter.PriceFilter
import app.filter.PriceRange
import app.filter.RewardType
import app.filter.SingleOption
import app.filter.SwitchOption
import app.filtersource.FilterSource
import app.mappers.FilterMappings
import app.pricefilter.BaseFilterListModel
import app.pricefilter.BaseFilterModel
import app.pricefilter.GalnevikPlusFilterModel
import app.pricefilter.InternationFilterModel
import app.pricefilter.LightHouseFilterModel
import app.pricefilter.MinMaxModel
import app.pricefilter.PriceRangeModel
import app.pricefilter.RangeFilterModel
import app.savedfilters.SavedFiltersStore
import com.google.gson.Gson
import price.PriceValue
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FilterMapper(
    private val mappings: FilterMappings,
    private val filterMap: Flow<Map<String, JsonElement>>,
    private val savedFilters: SavedFiltersStore
) : FilterSource {

    /**
     * The lambda given to load suspends on the flow's first emission. The store's returned map,
     * not the live one, is what every branch reads.
     */
    override suspend fun loadFilters(): List<FilterItem> {
        // The live flow is read once, and each value is saved as its JSON text.
        val filterData = savedFilters.load { filterMap.first().mapValues { it.value.toString() } }
        // The saved strings are parsed back to JSON trees, the shape every branch below reads.
        val filters = filterData.mapValues { Gson().fromJson(it.value, JsonElement::class.java) }
        // Models are parsed with the mappings' Gson. The plain Gson above only rebuilds trees from
        // strings.
        val gson = mappings.gson
        // The "price_range" entry is only read here, as the preset ranges for "price"; its branch
        // below maps it to null.
        val priceJson = filters["price_range"]
        // mapNotNull discards null results, so the output follows the map's iteration order minus
        // skipped keys.
        return filters.mapNotNull { (rawKey, rawValue) ->
            when (rawKey) {
                "price" -> {
                    val model = gson.fromJson(rawValue, RangeFilterModel::class.java)
                    // When no "price_range" key exists, priceJson is null, Gson returns null for
                    // it, and ranges falls back to an empty list.
                    val priceSelected: PriceRangeModel? = gson.fromJson(priceJson, PriceRangeModel::class.java)
                    val priceLabels = mappings.store.priceRangeLabels
                    val values = model.values
                    // Each preset range is marked selected when its value equals this single
                    // active value.
                    val selectedPrices = priceSelected?.activeValues
                    // Clamp the selected range to the available bounds
                    val selectedRange = model.activeValues
                        ?.let { it as? JsonObject }
                        ?.let { gson.fromJson(it, MinMaxModel::class.java) }
                        ?.let {
                            // Out-of-bounds values are pulled in. With bounds 10..500 and an
                            // active 0..800, the selection becomes 10..500. A missing or
                            // non-object activeValues selects the full bounds.
                            MinMaxModel(
                                min = if (it.min < values.min) values.min else it.min,
                                max = if (it.max > values.max) values.max else it.max
                            )
                        }
                        ?.let { FilterMappings.mapRange(it) }
                        ?: FilterMappings.mapRange(values)
                    // valueRanges always carries the full model bounds, whatever the selection.
                    PriceFilter(
                        label = model.label,
                        selectedValue = selectedRange,
                        valueRanges = FilterMappings.mapRange(values),
                        ranges = priceSelected?.values?.mapNotNull { range ->
                            priceLabels.find { it.value == range.value }?.let {
                                val itValues = it.range
                                PriceRange(
                                    value = range.value,
                                    label = it.label,
                                    quantity = range.count,
                                    isSelected = range.value == selectedPrices,
                                    range = when {
                                        // A zero bound in a label's range stands open and takes
                                        // the model's bound. With bounds 10..500, label 0..100
                                        // gives 10..100 and label 200..0 gives 200..500. The min
                                        // check runs first, so 0..0 gives 10..0.
                                        itValues.min == 0f -> PriceValue(values.min, itValues.max)
                                        itValues.max == 0f -> PriceValue(itValues.min, values.max)
                                        else -> PriceValue(itValues.min, itValues.max)
                                    }
                                )
                            }
                        } ?: emptyList()
                    )
                }

                "brand" -> {
                    // The brand item always has an empty label and the fixed key "BRAND". Its
                    // quantity is the sum of its option counts.
                    val model = gson.fromJson(rawValue, BaseFilterModel::class.java)
                    val options = FilterMappings.mapFilterValues(model)
                    Options(
                        type = BenefitType.BRAND,
                        label = "",
                        key = "BRAND",
                        isExpandable = false,
                        quantity = options.sumOf { it.quantity },
                        options = options
                    )
                }

                "average_rating" -> {
                    val model = gson.fromJson(rawValue, RangeFilterModel::class.java)
                    // The maximum is truncated, so 4.7 yields options "4" to "1". A maximum below
                    // 1 yields no options.
                    val max = model.values.max.toInt()
                    val options = (max downTo 1).map {
                        // Rating options carry no counts and are never preselected. The model's
                        // activeValues is not read here.
                        FilterOption(
                            quantity = 0,
                            value = "$it",
                            isSelected = false,
                            label = ""
                        )
                    }
                    SingleOption(
                        label = model.label,
                        type = RewardType.QUALIFICATION,
                        options = options
                    )
                }

                "in_sales_season_campaign" -> {
                    // The switch is on only when the first active value is the string "true". A
                    // null image or label becomes an empty string.
                    val model = gson.fromJson(rawValue, LightHouseFilterModel::class.java)
                    SwitchOption(
                        image = model.imageUrl ?: "",
                        isSelected = model.activeValues?.firstOrNull() == "true",
                        type = MembershipProgram.LIGHTHOUSE,
                        localizedLabel = model.label ?: ""
                    )
                }

                "galnevik_plus_filter" -> {
                    // This switch is on only when the first active value is the string "1", not
                    // "true".
                    val model = gson.fromJson(rawValue, GalnevikPlusFilterModel::class.java)
                    SwitchOption(
                        image = "",
                        isSelected = model.activeValues?.firstOrNull() == "1",
                        type = MembershipProgram.GALNEVIK_PLUS,
                        localizedLabel = model.label
                    )
                }

                "no_fee" -> {
                    // A parse failure here becomes null, so the entry is dropped instead of ending
                    // the whole load.
                    runCatching {
                        val model = gson.fromJson(rawValue, BaseFilterListModel::class.java)
                        // Only the "true" value becomes an option. Without it the chain ends in
                        // null and the filter is skipped.
                        model.values.find { it.value == "true" }
                            ?.let {
                                listOf(
                                    FilterOption(
                                        quantity = it.count,
                                        value = it.value,
                                        isSelected = model.activeValues == "true"
                                    )
                                )
                            }
                            ?.let {
                                Options(
                                    type = BenefitType.INSTALLMENTS,
                                    label = model.label,
                                    key = rawKey,
                                    isExpandable = false,
                                    quantity = it.sumOf { opt -> opt.quantity },
                                    options = it
                                )
                            }
                    }.getOrNull()
                }

                "is_international" -> {
                    // Shipment offers three fixed choices. "1" selects international, "0"
                    // national, and a null value both. Any other string leaves all three
                    // unselected.
                    val model = gson.fromJson(rawValue, InternationFilterModel::class.java)
                    val options = listOf(
                        FilterOption(
                            quantity = 0,
                            value = "INTERNATIONAL",
                            isSelected = model.activeValues == "1"
                        ),
                        FilterOption(
                            quantity = 0,
                            value = "NATIONAL",
                            isSelected = model.activeValues == "0"
                        ),
                        FilterOption(
                            quantity = 0,
                            value = "BOTH",
                            isSelected = model.activeValues == null
                        )
                    )
                    SingleOption(
                        label = model.label,
                        type = RewardType.SHIPMENT,
                        options = options
                    )
                }

                "special_price_discount" -> {
                    val model = gson.fromJson(rawValue, RangeFilterModel::class.java)
                    // The final plain let, not ?.let, means the options are built even when there
                    // is no selection and selected is null.
                    val options = model.activeValues
                        ?.let { it as? JsonObject }
                        ?.let { gson.fromJson(it, MinMaxModel::class.java) }
                        ?.let { FilterMappings.mapRange(it) }
                        .let { selected ->
                            (50 downTo 10 step 10).filter { it < model.values.max }.map {
                                FilterOption(
                                    quantity = 0,
                                    value = "$it",
                                    isSelected = selected
                                        ?.let { range -> it.toFloat() in range }
                                        ?: false
                                )
                            }
                        }
                    SingleOption(
                        label = model.label,
                        type = RewardType.DISCOUNT,
                        options = options
                    )
                }

                "price_range" -> null

                else -> {
                    // Any unlisted key is read as a generic option list of type OTHER under its
                    // own key. Malformed JSON drops the entry.
                    runCatching {
                        val model = gson.fromJson(rawValue, BaseFilterModel::class.java)
                        val options = FilterMappings.mapFilterValues(model)
                        Options(
                            type = BenefitType.OTHER,
                            label = model.label,
                            key = rawKey,
                            isExpandable = false,
                            quantity = options.sumOf { it.quantity },
                            options = options
                        )
                    }.getOrNull()
                }
            }
        }
    }
}
