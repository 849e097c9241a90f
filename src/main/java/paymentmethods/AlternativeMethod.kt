package paymentmethods

/**
 * A payment method that is not a card (for example a wallet), listed after the cards.
 */
data class AlternativeMethod(val id: String) : PaymentMethod()
