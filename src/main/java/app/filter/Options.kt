package app.filter

/**
 * One multi-option filter entry; options carries each choice with its own selection flag and
 * quantity.
 */
data class Options(
    val name: String,
    val value: String,
    val type: BenefitType,
    val allSelected: Boolean,
    val totalItems: Int,
    val options: List<FilterOption>
) : FilterItem()
