/*
 * Draws one single-choice option row. OptionViews.optionLabel shows label and an optional count,
 * then a radio button shows selected, both aligned with Alignments.rowItem. Unlike the checkable
 * row, no text style is passed. flags is repacked into each callee's change-bit slots.
 */
package app.ui.compose2

import alignment.Alignments
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import options.OptionViews
import selection.SelectionViews

class RadioOptionItem(
    private val label: String,
    private val count: Int?,
    private val flags: Int,
    private val selected: Boolean,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(data: RowScope, composer: Composer, changed: Int) {
        var bits = changed
        // Bits 4 or 2 record whether the row scope changed, set only when the caller left them
        // unset.
        if ((bits and 0xe) == 0) {
            bits = bits or (if (composer.changed(data)) 4 else 2)
        }
        if ((bits and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1925124393,
                    bits,
                    -1,
                    "com.galnevik.android.modules.filter.presentation.ui.components.RadioOptionItem.<anonymous> (OptionItem.kt:53)"
                )
            }
            // flags bits 0xe and 0x70 move up by 3 into the label call's 0x70 and 0x380 slots. For
            // example, flags 0x2 gives 0x10.
            val shifted = flags shl 3
            // No style is passed; default mask 4 lets the label use its default.
            OptionViews.optionLabel(
                data,
                label,
                count,
                null,
                composer,
                (bits and 0xe) or (shifted and 0x70) or (shifted and 0x380),
                4
            )
            val selectorModifier = with(data) { Modifier.align(Alignments.rowItem) }
            // flags bits 0x380 move down into the radio button's 0xe slot; flags 0x100 gives 0x4.
            SelectionViews.radioButton(selected, selectorModifier, composer, flags shr 6 and 0xe, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
