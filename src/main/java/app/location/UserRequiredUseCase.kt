/*
 * Returns the connected user's profile. When no user is connected it throws a PaymentException
 * instead of returning null, so callers must catch that.
 */
package app.location

import account.model.UserProfile
import app.checkout2.PaymentException
import app.myaccount.repository.UserAccountRepository
import datasource.AuthRepository

class UserRequiredUseCase(
    userRepository: UserAccountRepository
) {
    private val userRepository: AuthRepository = userRepository

    suspend fun execute(): UserProfile =
        if (userRepository.isConnected()) {
            userRepository.getProfile()
        } else {
            throw PaymentException()
        }
}
