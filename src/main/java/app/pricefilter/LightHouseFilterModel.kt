/*
 * Holds an optional label, optional active values, an image URL defaulting to null, and counts.
 */
package app.pricefilter

data class LightHouseFilterModel(
    val label: String?,
    val activeValues: List<String>?,
    val imageUrl: String? = null,
    val values: List<BasicValueCountFilterItem>
)
