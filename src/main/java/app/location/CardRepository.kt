package app.location

import app.myaccount.repository.PaymentsRepository
import datasource.PaymentSource

/**
 * Adds a credit card to the customer's payment methods, through the payments repository.
 */
class CardRepository(repository: PaymentsRepository) {
    val repository: PaymentSource = repository
}
