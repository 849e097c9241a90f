package app.filter.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.filter.SingleOption

/**
 * Rows of the filter page: a single-option filter's section and a row with a switch.
 */
object FilterRows {

    /** A single-option filter: its label, when it has one, over the content that lists its options. */
    @JvmStatic
    @Composable
    fun optionSection(option: SingleOption, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            if (option.label.isNotEmpty()) {
                Text(option.label)
            }
            content()
        }
    }

    /** The text beside a switch; changing the switch reports its new state to onChange. */
    @JvmStatic
    @Composable
    fun toggleRow(text: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(text, Modifier.weight(1f))
            Switch(checked = checked, onCheckedChange = onChange)
        }
    }
}
