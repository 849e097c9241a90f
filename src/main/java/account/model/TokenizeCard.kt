/*
 * Holds a tokenized card: holder names, masked number, token, fingerprint and expiry date.
 */
package account.model

data class TokenizeCard(
    val firstName: String,
    val lastName: String,
    val maskedCardNumber: String,
    val token: String,
    val fingerprint: String,
    val expirationDate: dates.ExpirationDate
)
