package usecases

import app.myaccount.repository.PaymentsRepository
import datasource.PaymentSource

/**
 * Starts linking a PayPal account; the repository gives the approval address.
 */
class PaypalLinkUseCase(repository: PaymentsRepository) {
    val repository: PaymentSource = repository
}
