/*
 * Carries only the redirect URL of a PayPal agreement.
 */
package account.model

data class PaypalAgreement(
    val redirectUrl: String
)
