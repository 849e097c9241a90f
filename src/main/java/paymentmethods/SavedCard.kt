package paymentmethods

/**
 * A card stored on the account. Cards are told apart by their details' id.
 */
data class SavedCard(val details: Details) : PaymentMethod() {
    data class Details(val id: String)
}
