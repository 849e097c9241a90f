package app.common

import app.di.AppUtils

/**
 * Formats amounts for display as the app's other screens show prices (AppUtils.formatCurrency):
 * the store's separators, and its decimals only when [decimals] is above 0; the reverse of
 * money.CurrencyParser.parseAmount.
 */
object NumberFormatter {

    fun format(value: Double, decimals: Int): String = AppUtils.formatCurrency(value, decimals > 0)
}
