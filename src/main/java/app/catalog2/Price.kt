/*
 * Pairs a numeric amount with its display string.
 */
package app.catalog2

data class Price(val amount: Double, val formattedAmount: String) {
    companion object {
        /**
         * ZERO has amount 0.0 and an empty display string, and equals any Price built that way.
         */
        val ZERO = Price(0.0, "")
    }
}
