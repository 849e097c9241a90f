/*
 * Base layout modifier that reports its child's intrinsic sizes unchanged and acts as a single
 * element in a modifier chain. Every member here is final, so subclasses can only supply measure.
 */
package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.IntrinsicMeasurable as Measurable
import androidx.compose.ui.layout.IntrinsicMeasureScope as IntrinsicScope
import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.Modifier.Element as ModifierElement

abstract class IntrinsicSizeModifier : LayoutModifier {

    final override fun IntrinsicScope.maxIntrinsicHeight(measurable: Measurable, width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }

    final override fun IntrinsicScope.minIntrinsicHeight(measurable: Measurable, width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    final override fun IntrinsicScope.minIntrinsicWidth(measurable: Measurable, height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    final override fun IntrinsicScope.maxIntrinsicWidth(measurable: Measurable, height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }

    /**
     * As a lone element, folding applies the operation exactly once, to this modifier.
     */
    final override fun <R> foldIn(initial: R, operation: (R, ModifierElement) -> R): R {
        return operation(initial, this)
    }

    final override fun all(predicate: (ModifierElement) -> Boolean): Boolean {
        return predicate(this)
    }

    /**
     * Kept final so subclasses cannot change how the modifier chains; the work is the interface
     * default.
     */
    final override fun then(other: Modifier): Modifier {
        return super.then(other)
    }
}
