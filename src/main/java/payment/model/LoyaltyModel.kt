/*
 * Pairs an optional name with an account number that must not be null.
 */
package payment.model

data class LoyaltyModel(
    val name: String?,
    val accountNumber: String
)
