package app.location

import app.myaccount.repository.PaymentsRepository
import datasource.PaymentSource

class PaymentMethodsUseCase(
    repository: PaymentsRepository
){
    /**
     * The repository is held only through its PaymentSource type.
     */
    private val repository: PaymentSource = repository
}
