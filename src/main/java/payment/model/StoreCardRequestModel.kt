/*
 * Describes a card to store; every field is non-null, with expiry as its own model.
 */
package payment.model

data class StoreCardRequestModel(
        val cardHolderFirstName: String,
        val cardHolderLastName: String,
        val maskedCardNumber: String,
        val token: String,
        val fingerprint: String,
        val expirationDate: ExpiryDateModel
)
