package app.filter

/**
 * One multi-option filter entry; options carries each choice with its own selection flag and
 * quantity. key is the name the catalog request sends the selected options under.
 */
data class Options(
    val type: BenefitType,
    val label: String,
    val key: String,
    val isExpandable: Boolean,
    val quantity: Int,
    val options: List<FilterOption>,
    val allSelected: Boolean = false
) : FilterItem()
