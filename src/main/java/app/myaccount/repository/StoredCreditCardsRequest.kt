/*
 * When invoked, fetches stored credit cards from the payments service.
 */
package app.myaccount.repository

class StoredCreditCardsRequest(
    private val repository: PaymentsRepository
) {

    suspend operator fun invoke() = repository.service.getStoredCreditCards()
}
