/*
 * Returns the invoice tax regimen types for a connected user. Without a session it gives an empty
 * list, and the invoice source is never called.
 */
package app.location

import account.model.InvoiceTaxRegimen
import app.myaccount.repository.InvoiceRepository
import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository
import datasource.InvoiceSource

class UserGatedUseCase(
    repository: InvoiceRepository,
    userRepository: UserAccountRepository
) {
    private val repository: InvoiceSource = repository
    private val userRepository: AuthRepository = userRepository

    suspend fun execute(): List<InvoiceTaxRegimen> =
        if (userRepository.isConnected()) {
            repository.getInvoiceTypes()
        } else {
            emptyList()
        }
}
