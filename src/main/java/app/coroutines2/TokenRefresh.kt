/*
 * Refreshes a token only while connected. It throws PaymentException otherwise, then passes the
 * token to createCollection.
 */
package app.coroutines2

import app.checkout2.PaymentException
import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository
import domain.SessionStore
import favorites.FavoritesCollectionRepository

class TokenRefresh(
    repository: FavoritesCollectionRepository,
    userRepository: UserAccountRepository,
) {
    private val repository: SessionStore = repository
    private val userRepository: AuthRepository = userRepository

    /**
     * run makes the createCollection result the value that refreshToken returns.
     */
    suspend fun refreshToken(token: String) = run {

        if (!userRepository.isConnected()) {
            throw PaymentException()
        }

        repository.createCollection(token)
    }

}
