package app.payment

/**
 * A card payment method, known by its id and its payment type.
 */
interface CardPaymentMethod : PaymentMethod {
    val id: String
    val type: PaymentType
}
