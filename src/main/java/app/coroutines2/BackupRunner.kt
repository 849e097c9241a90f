/*
 * Runs a backup only while connected. It throws PaymentException when isConnected is false;
 * otherwise it calls testRefreshTwoActions and returns that call's result.
 */
package app.coroutines2

import app.checkout2.PaymentException
import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository
import favorites.actions.FavoritesActions
import favorites.FavoritesCoordinator

class BackupRunner(
    repository: FavoritesCoordinator,
    userRepository: UserAccountRepository,
) {
    private val repository: FavoritesActions = repository
    private val userRepository: AuthRepository = userRepository

    suspend fun runBackup() = run {

        // The check runs first, so no repository call happens while disconnected.
        if (!userRepository.isConnected()) {
            throw PaymentException()
        }
        repository.testRefreshTwoActions()
    }

}
