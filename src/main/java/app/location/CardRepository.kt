package app.location

import app.myaccount.repository.PaymentsRepository
import com.galnevik.android.modules.myaccount.domain.entities.Address
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard
import datasource.PaymentSource
import domain.PaymentTokenizer

/**
 * Adds a credit card to the customer's payment methods, through the payments repository.
 */
class CardRepository(repository: PaymentsRepository, private val tokenizer: PaymentTokenizer) {
    val repository: PaymentSource = repository

    /**
     * The card goes to the tokenizer, and its token is saved for the customer (the form's address
     * is not part of the saved card). A refused card throws the tokenizer's MessageException.
     */
    suspend fun addCard(number: String, expiry: String, ownerName: String, address: Address?): CreditCard =
        repository.saveCard(tokenizer.tokenizeCard(ownerName, number, expiry))
}
