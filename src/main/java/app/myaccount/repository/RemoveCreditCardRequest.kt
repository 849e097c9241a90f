/*
 * When invoked, asks the payments service to remove the given card by its id.
 */
package app.myaccount.repository

import com.galnevik.android.modules.myaccount.domain.entities.CreditCard

class RemoveCreditCardRequest(
    private val repository: PaymentsRepository,
    private val card: CreditCard
) {

    suspend operator fun invoke() = repository.service.removeCreditCard(card.id)
}
