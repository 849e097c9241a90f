package app.composables

import app.filters2.SelectFilterOption
import app.filters2.SelectSingleOption
import app.filter.RewardType

class OptionSelectionHandler(
    private val mode: Int,
    private val emitAction: (Any) -> Unit
) : (Any?, Any?) -> Unit {

    override fun invoke(target: Any?, option: Any?) {
        when (mode) {
            // Mode 0 expects a String target and 1 a RewardType; any other pairing throws
            // ClassCastException.
            0 -> emitAction(SelectFilterOption(target as String, option as String))
            else -> emitAction(SelectSingleOption(target as RewardType, option as String))
        }
    }
}
