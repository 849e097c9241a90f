/*
 * Draws the body of one row for a checkable option. OptionViews.optionLabel shows label, count and
 * textStyle, then CommonViews.checkBox shows checked. Both are aligned with Alignments.rowItem
 * from the row scope passed to invoke. The captured flags carry change bits, which invoke repacks
 * into the slots each callee expects.
 */
package app.ui.compose2

import alignment.Alignments
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import common.CommonViews
import kotlin.jvm.internal.Lambda
import options.OptionViews
import text.LabelStyle

class CheckOptionItem(
    private val label: String,
    private val count: Int,
    private val textStyle: LabelStyle,
    private val flags: Int,
    private val checked: Boolean,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(data: RowScope, composer: Composer, changed: Int) {
        var mask = changed
        // When the caller left the scope's bits at zero, composer.changed decides them: 4 marks
        // the scope as changed and 2 as unchanged.
        if ((mask and 0xe) == 0) {
            mask = mask or (if (composer.changed(data)) 4 else 2)
        }
        if ((mask and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -772580071,
                    mask,
                    -1,
                    "com.galnevik.android.modules.filter.presentation.ui.components.CheckOptionItem.<anonymous> (OptionItem.kt:37)"
                )
            }
            // Shifting left by 3 moves flags bits 0xe into the 0x70 slot and bits 0x70 into the
            // 0x380 slot. For example, flags 0x6 becomes 0x30 after masking.
            val shifted = flags shl 3
            OptionViews.optionLabel(
                data,
                label,
                count,
                textStyle,
                composer,
                (mask and 0xe) or (shifted and 0x70) or (shifted and 0x380) or (flags shr 3 and 0x1c00),
                0
            )
            val checkModifier = with(data) { Modifier.align(Alignments.rowItem) }
            CommonViews.checkBox(checked, checkModifier, composer, flags shr 6 and 0xe, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
