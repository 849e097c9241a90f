/*
 * A filter action that selects only this option in the single-option filter of this type.
 */
package app.filters2

import app.filter.RewardType

data class SelectSingleOption(
    val type: RewardType,
    val optionValue: String
): FilterAction()
