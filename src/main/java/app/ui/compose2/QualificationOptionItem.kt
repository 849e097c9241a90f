/*
 * Draws one rating option row: five star icons filled up to stars, a label, and a radio button
 * showing selected. The label reads either the exact-five text or the or-more text. It takes the
 * row's remaining width through weight, so the radio button sits after it. Each child is aligned
 * with Alignments.rowItem from the row scope.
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
import material.TextViews
import rating.RatingViews
import selection.SelectionViews
import strings.StringResources

class QualificationOptionItem(
    private val stars: Int,
    private val flags: Int,
    private val selected: Boolean,
) : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(data: RowScope, composer: Composer, changed: Int) {
        var bits = changed
        // Unless the caller fixed them, the scope's bits are 4 when data changed and 2 when it did
        // not.
        if ((changed and 0xe) == 0) {
            bits = changed or (if (composer.changed(data)) 4 else 2)
        }
        if ((bits and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1603946631,
                    bits,
                    -1,
                    "com.galnevik.android.modules.filter.presentation.ui.components.QualificationItem.<anonymous> (FilterQualification.kt:51)"
                )
            }
            composer.startReplaceableGroup(1662739367)
            // Five stars, filled up to the rating.
            for (i in 0 until 5) {
                // For stars 3 the loop passes true for i 0, 1 and 2 and false for 3 and 4. Stars
                // of 0 or below leave all five empty, and 5 or more fill all of them.
                RatingViews.starIcon(
                    stars > i,
                    with(data) {
                        androidx.compose.foundation.layout.a_2.p(Modifier, 0.0f, 0.0f, 6f, 0.0f, 11)
                            .align(Alignments.rowItem)
                    },
                    composer,
                    0
                )
            }
            composer.endReplaceableGroup()
            // Only stars == 5 uses label_star. Every other value, including values above 5, uses
            // label_starOrMore with stars as the format argument.
            val label = StringResources.formattedStringResource(
                if (stars == 5) R.string.label_star else R.string.label_starOrMore,
                arrayOf<Any>(stars),
                composer
            )
            val fontSize = com.facebook.share.internal.d_2.f0(16)
            val color = ComposeEffects.colorResource(R.color.gray_900, composer)
            TextViews.text(
                label,
                with(data) {
                    // weight(1.0f, true) makes the text fill the width left after the stars, which
                    // pushes the radio button to the row end.
                    androidx.compose.foundation.layout.a_2.p(Modifier.weight(1.0f, true), 2f, 0.0f, 0.0f, 0.0f, 14)
                        .align(Alignments.rowItem)
                },
                color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056
            )
            val selectorModifier = with(data) { Modifier.align(Alignments.rowItem) }
            // Moves flags bits 0x70 into the radio button's 0xe slot; flags 0x30 gives 0x6.
            val selectorChanged = flags shr 3 and 0xe
            SelectionViews.radioButton(selected, selectorModifier, composer, selectorChanged, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
