/*
 * Thin callable wrapper over the payment source, which returns its cards unchanged, with no
 * filtering or sorting.
 */
package app.location

import app.myaccount.repository.PaymentsRepository
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard
import datasource.PaymentSource

class PaymentMethodsUseCase(
    repository: PaymentsRepository
){
    private val repository: PaymentSource = repository

    /** The customer's stored cards. */
    suspend operator fun invoke(): List<CreditCard> = repository.getStoredCards()
}
