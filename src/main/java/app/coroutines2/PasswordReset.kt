/*
 * Resets a password only while connected. It throws PaymentException otherwise, then calls
 * removeProduct with the email.
 */
package app.coroutines2

import app.checkout2.PaymentException
import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository
import favorites.actions.FavoritesActions
import favorites.FavoritesCoordinator

class PasswordReset(
   repository: FavoritesCoordinator,
    userRepository: UserAccountRepository,
) {
    private val repository: FavoritesActions = repository
    private val userRepository: AuthRepository = userRepository

    /**
     * The block body has no declared type, so this returns Unit and the removeProduct result is
     * discarded.
     */
    suspend fun resetPassword(email: String) {

        if (!userRepository.isConnected()) {
            throw PaymentException()
        }

        repository.removeProduct(email)
    }
}
