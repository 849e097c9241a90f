package app.location

import app.myaccount.repository.PaymentsRepository
import datasource.PaymentSource

/**
 * Unlinks the PayPal account, through the payments repository.
 */
class PaymentUseCaseHolder(repository: PaymentsRepository) {
    val repository: PaymentSource = repository
}
