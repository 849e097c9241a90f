/*
 * Fetches settings only while connected. It throws PaymentException when disconnected; otherwise
 * it wraps the result of syncCollections in a new AppEntryPoint.
 */
package app.coroutines2

import app.checkout2.PaymentException
import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository
import domain.SessionStore
import entry.AppEntryPoint
import favorites.FavoritesCollectionRepository

class  SettingsFetch(
    repository: FavoritesCollectionRepository,
    userRepository: UserAccountRepository) {

    private val repository: SessionStore = repository
    private val userRepository: AuthRepository = userRepository

    suspend fun fetchSettings(): AppEntryPoint {
        if (!userRepository.isConnected()) {
            throw PaymentException()
        }
        // syncCollections runs only after the check passes, and its result becomes the first
        // AppEntryPoint argument.
        return AppEntryPoint(repository.syncCollections(), 4)
    }

}
