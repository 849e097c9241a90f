package app.layout

import layout.IntrinsicScope
import layout.LayoutModifier
import layout.Measurable
import modifier.Modifier
import modifier.ModifierElement

/**
 * Intrinsics pass straight to the wrapped content, so subclasses only change measuring.
 */
abstract class IntrinsicSizeModifier : LayoutModifier {

    final override fun maxIntrinsicHeight(measureScope: IntrinsicScope, measurable: Measurable, width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }

    final override fun minIntrinsicHeight(measureScope: IntrinsicScope, measurable: Measurable, width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    final override fun minIntrinsicWidth(measureScope: IntrinsicScope, measurable: Measurable, height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    final override fun maxIntrinsicWidth(measureScope: IntrinsicScope, measurable: Measurable, height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }

    /**
     * A single element: folding applies the operation once to itself.
     */
    final override fun <R> foldIn(initial: R, operation: (R, ModifierElement) -> R): R {
        return operation(initial, this)
    }

    final override fun all(predicate: (ModifierElement) -> Boolean): Boolean {
        // For a lone element, all reduces to testing that element.
        return this.anyElement(predicate)
    }

    /**
     * Chaining with EmptyModifier returns this modifier unchanged.
     */
    final override fun then(other: Modifier): Modifier {
        return this.thenModifier(other)
    }
}
