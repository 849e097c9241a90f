/*
 * Guards a transfer behind a connection check: it throws PaymentException when the user repository
 * reports no connection, otherwise it passes from, to and amount to addProductToWishList.
 */
package app.coroutines2

import app.checkout2.PaymentException
import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository
import favorites.actions.FavoritesActions
import favorites.FavoritesCoordinator

class  AccountTransfer(
    repository: FavoritesCoordinator,
    userRepository: UserAccountRepository,
) {
    private val repository: FavoritesActions = repository
    private val userRepository: AuthRepository = userRepository

    /**
     * run makes the addProductToWishList result the return value of transfer.
     */
    suspend fun transfer(from: String, to: String, amount: Double) = run {

        if (!userRepository.isConnected()) {
            throw PaymentException()
        }

        repository.addProductToWishList(from, to, amount)
    }

}
