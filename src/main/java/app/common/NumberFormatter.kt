package app.common

import app.di.StoreSessionCache
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Formats amounts for display with the store's currency symbol and separators, the reverse of
 * money.CurrencyParser.parseAmount.
 */
object NumberFormatter {

    fun format(value: Double, decimals: Int): String {
        val formats = StoreSessionCache.getInstance().currencyFormats
        val symbols = DecimalFormatSymbols()
        // Before the store settings arrive the default locale's separators are used.
        formats?.decimalPoint?.firstOrNull()?.let { symbols.decimalSeparator = it }
        formats?.thousandsSeparator?.firstOrNull()?.let { symbols.groupingSeparator = it }
        val pattern = if (decimals > 0) "#,##0." + "0".repeat(decimals) else "#,##0"
        val amount = DecimalFormat(pattern, symbols).format(value)
        val symbol = formats?.symbol?.trim().orEmpty()
        return if (symbol.isEmpty()) amount else "$symbol $amount"
    }
}
