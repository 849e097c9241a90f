/*
 * Wraps a CardBrandDetector and shares an inclusive range from 2 to 9.
 */
package app.input

import card.CardBrandDetector
import kotlin.ranges.IntRange

class StringMappings(val mappings: CardBrandDetector) {
    companion object {
        @JvmField
        val validRange = IntRange(2, 9)
    }
}
