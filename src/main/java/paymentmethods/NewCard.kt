package paymentmethods

/**
 * The form for a card not saved yet; the flag tells whether it is to be saved.
 */
data class NewCard(val number: String?, val holderName: String?, val save: Boolean) : PaymentMethod()
