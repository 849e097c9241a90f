package money

import app.di.StoreSessionCache
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.text.ParseException

/**
 * Parses formatted currency amounts into numbers.
 */
object CurrencyParser {

    /**
     * Creates a float amount from a formatted currency value.
     *
     * @param value formatted amount, possibly containing the currency symbol and spaces
     */
    fun parseAmount(value: String): Float {
        // Get the currency symbol
        val symbol = StoreSessionCache.getInstance().currencyFormats.symbol.trim()

        // Remove the currency symbol characters and spaces
        val regex = "[$symbol ]".toRegex()
        // Every character of the trimmed symbol and every space is stripped wherever it appears,
        // not only as a prefix or suffix. With an empty symbol the class still removes spaces.
        val officialPrice = regex.replace(value, "")

        // Number format used to read the amount
        val formats = StoreSessionCache.getInstance().currencyFormats
        val format: NumberFormat = DecimalFormat("#,###", DecimalFormatSymbols().apply { decimalSeparator = formats.decimalPoint[0]; groupingSeparator = formats.thousandsSeparator[0] })

        // Parse the amount, falling back to 0
        var amount = 0.0
        try {
            // A null parse result or an unparseable string both give 0, so callers cannot tell a
            // zero amount from bad input.
            amount = format.parse(officialPrice)?.toDouble() ?: 0.0
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // The double is narrowed to Float, so large or very precise amounts can lose digits.
        return amount.toFloat()
    }

}
