/*
 * A FilterItem grouping FilterOption choices under one RewardType, with a label defaulted when
 * omitted.
 */
package app.filter

data class SingleOption(
    val type: RewardType,
    val options: List<FilterOption>,
    val label: String = ""
) : FilterItem()
