/*
 * A range filter that keeps its active selection as raw Gson JSON beside its bounds.
 */
package app.pricefilter

import com.google.gson.JsonElement

data class RangeFilterModel(
    val label: String,
    val activeValues: JsonElement,
    val values: MinMaxModel,
)
