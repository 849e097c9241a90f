/*
 * Keeps the day, month and year of an expiry date as separate strings.
 */
package payment.model

data class ExpiryDateModel(
    val day: String,
    val month: String,
    val year: String
) {

    override fun toString() = "ExpiryDateModel(day=$day, month=$month, year=$year)"
}
