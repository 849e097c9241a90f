/*
 * Describes a payment method with a title, a subtitle and a registration flag.
 */
package account.model

data class OtherPayment(
    val type: PaymentMethod,
    val title: String,
    val subtitle: String,
    val isRegistered: Boolean
)
