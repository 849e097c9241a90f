/*
 * Draws one shipment option row: an icon loaded from iconRes, the text for labelRes, and a radio
 * button showing selected. The text takes the width left over through weight, so the radio button
 * ends the row. The icon, text and button are each aligned with Alignments.rowItem from the row
 * scope. flags supplies the radio button's change bits.
 */
package app.ui.compose2

import alignment.Alignments
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.galnevik.android.R
import effects.ComposeEffects
import kotlin.jvm.internal.Lambda
import material.IconViews
import material.TextViews
import resources.PainterResources
import selection.SelectionViews
import strings.StringResources

class ShipmentOptionItem(
    private val iconRes: Int,
    private val labelRes: Int,
    private val flags: Int,
    private val selected: Boolean,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(data: RowScope, composer: Composer, changed: Int) {
        var bits = changed
        if ((changed and 0xe) == 0) {
            bits = changed or (if (composer.changed(data)) 4 else 2)
        }
        // Skips only when the bits say the row scope is unchanged and the composer allows
        // skipping. Otherwise the whole row is drawn again.
        if ((bits and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1933099987,
                    bits,
                    -1,
                    "com.galnevik.android.modules.filter.presentation.ui.components.FilterShipmentItem.<anonymous> (FilterShipment.kt:57)"
                )
            }
            val icon = PainterResources.painterResource(iconRes, composer, 6)
            // The icon carries the fixed content description "Shipment Icon", whatever the option.
            IconViews.icon(icon, "Shipment Icon", with(data) { Modifier.align(Alignments.rowItem) }, 0L, composer, 56, 8)
            androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.c_2.l(Modifier, 12f), composer, 6
            )
            val label = StringResources.stringResource(labelRes, composer, 6)
            val textModifier = with(data) { Modifier.weight(1.0f, true).align(Alignments.rowItem) }
            val fontSize = com.facebook.share.internal.d_2.f0(16)
            // The colour comes from R.color.gray_900, as in the rating row.
            val color = ComposeEffects.colorResource(R.color.gray_900, composer)
            TextViews.text(
                label, textModifier, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 3072, 0, 131056
            )
            val selectorModifier = with(data) { Modifier.align(Alignments.rowItem) }
            // flags bits 0x70 move down into the radio button's 0xe slot; flags 0x50 gives 0xa.
            val selectorChanged = flags shr 3 and 0xe
            SelectionViews.radioButton(selected, selectorModifier, composer, selectorChanged, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
