package app.location

import app.checkout2.CheckoutFormError
import app.checkout2.ValidationErrorsException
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
     * The form's fields are checked first: those missing (a name with no last name is invalid) are
     * thrown together as a ValidationErrorsException. The card then goes to the tokenizer, and its
     * token is saved for the customer (the form's address is not part of the saved card). A refused
     * card throws the tokenizer's MessageException.
     */
    suspend fun addCard(number: String, expiry: String, ownerName: String, address: Address?): CreditCard {
        val errors = listOfNotNull(
            CheckoutFormError.EMPTY_CARD_NUMBER.takeIf { number.isBlank() },
            CheckoutFormError.EMPTY_EXPIRY_DATE.takeIf { expiry.isBlank() },
            when {
                ownerName.isBlank() -> CheckoutFormError.EMPTY_NAME
                ' ' !in ownerName.trim() -> CheckoutFormError.INVALID_NAME
                else -> null
            },
            CheckoutFormError.EMPTY_ADDRESS.takeIf { address == null },
        )
        if (errors.isNotEmpty()) throw ValidationErrorsException(errors)
        return repository.saveCard(tokenizer.tokenizeCard(ownerName, number, expiry))
    }
}
