package usecases

import app.myaccount.repository.PaymentsRepository
import datasource.PaymentSource

/**
 * Confirms a PayPal link once the user approved it, through the payments repository.
 */
class PaypalConfirmUseCase(repository: PaymentsRepository) {
    val repository: PaymentSource = repository
}
