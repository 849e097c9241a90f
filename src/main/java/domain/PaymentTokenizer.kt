package domain

import account.model.TokenizeCard

/**
 * Turns a card's fields into the vault's token for it (CardTokenizer).
 */
interface PaymentTokenizer {
    suspend fun tokenizeCard(cardholder: String, number: String, expiration: String): TokenizeCard
}
