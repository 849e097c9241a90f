/*
 * Unwraps a CreditCardItem into its card for the payment source, which is public and typed as
 * PaymentSource.
 */
package app.location

import app.myaccount.repository.PaymentsRepository
import app.myaccount.adapters.CreditCardItem
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard
import datasource.PaymentSource

class PaymentGatewayUseCase(
    repository: PaymentsRepository
){
    val repository: PaymentSource = repository

    /** Removes the item's stored card; gives the cards left. */
    suspend operator fun invoke(item: CreditCardItem): List<CreditCard> = repository.removeCreditCard(item.card)
}
